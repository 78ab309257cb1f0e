package app.executor

import com.google.firebase.annotations.concurrent.Background as a_2
import com.google.firebase.annotations.concurrent.Lightweight as b_2
import com.google.firebase.annotations.concurrent.Blocking as c_2
import com.google.firebase.annotations.concurrent.UiThread as d_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Wraps the executor registered under the qualifier chosen by index as a coroutine dispatcher.
class ExecutorComponentFactory(val index: Int) : ComponentFactory<Any> {
    /**
     * The index picks the qualifier: 0 for a_2, 1 for c_2, 2 for b_2, and any other value for d_2.
     * The companion instance names follow this mapping.
     */
    override fun create(container: ComponentContainer): Any = when (index) {
        // Each branch looks up the Executor registered under that qualifier and adapts it into a
        // coroutine dispatcher.
        0 -> container.get(Qualified.qualified(a_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.get(Qualified.qualified(c_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.get(Qualified.qualified(b_2::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get(Qualified.qualified(d_2::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
    companion object {
        val backgroundInstance = ExecutorComponentFactory(0)
        val blockingInstance = ExecutorComponentFactory(1)
        val lightweightInstance = ExecutorComponentFactory(2)
        val uiInstance = ExecutorComponentFactory(3)
    }
}
