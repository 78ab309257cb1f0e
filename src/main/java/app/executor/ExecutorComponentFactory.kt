package app.executor

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Wraps the executor registered under the qualifier chosen by index as a coroutine dispatcher.
class ExecutorComponentFactory(val index: Int) : ComponentFactory<Any> {
    /**
     * The index picks the qualifier: 0 for Background, 1 for Blocking, 2 for Lightweight, and any
     * other value for UiThread.
     * The companion instance names follow this mapping.
     */
    override fun create(container: ComponentContainer): Any = when (index) {
        // Each branch looks up the Executor registered under that qualifier and adapts it into a
        // coroutine dispatcher.
        0 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }
    companion object {
        val backgroundInstance = ExecutorComponentFactory(0)
        val blockingInstance = ExecutorComponentFactory(1)
        val lightweightInstance = ExecutorComponentFactory(2)
        val uiInstance = ExecutorComponentFactory(3)
    }
}
