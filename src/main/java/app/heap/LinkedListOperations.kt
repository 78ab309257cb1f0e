package app.heap

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

/**
 * operation picks the fold step: 0 counts, 1 finds, any other value passes state through.
 */
class LinkedListOperations(arity: Int, @JvmField val operation: Int) :
	Lambda<Any?>(arity), (Any?, CoroutineContext.Element) -> Any? {

	override fun invoke(value1: Any?, value2: CoroutineContext.Element): Any? {
		return when (operation) {
			// Counts thread context elements; a zero count yields the element itself.
			0 -> {
				if (value2 is ThreadContextElement<*>) {
					// A non-Int accumulator counts as 1, e.g. null then one element gives 2.
					val count = value1 as? Int ?: 1
					if (count == 0) value2 else count + 1
				} else {
					value1
				}
			}

			// Keeps the first thread context element found.
			1 -> {
				val found = value1 as ThreadContextElement<*>?
				found ?: value2 as? ThreadContextElement<*>
			}

			// Passes the accumulated state through unchanged.
			else -> value1 as ContextState
		}
	}

	companion object {

		/**
		 * One shared instance per operation, arity 2 matching the fold's two arguments.
		 */
		val cachedNonDisposableHandle = LinkedListOperations(2, 0)

		val singletonKotlinVersion = LinkedListOperations(2, 1)

		val stateUpdater = LinkedListOperations(2, 2)
	}

}
