/*
 * Returns the simple runtime class name of the held receiver each time it is invoked.
 */
package app.heap

class ReceiverClassNameGetter(private val receiver: Any) : Function0<String> {
    override fun invoke(): String {
        return receiver.javaClass.simpleName
    }
}
