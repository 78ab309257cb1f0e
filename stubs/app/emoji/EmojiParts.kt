// Stand-ins for emoji2's font request loader parts that app/task/TaskRunnable (kind 14) drives:
// the worker (its lock and executor), the provider holder it loads through, and the load callback.
package app.emoji

import app.prerequisites.ResultCallback
import java.util.concurrent.ThreadPoolExecutor

class FontLoadCallback(@JvmField val callback: ResultCallback, @JvmField val executor: ThreadPoolExecutor)

interface FontProviderHolder {
    fun load(callback: FontLoadCallback)
}

open class FontRequestWorker : FontProviderHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: ThreadPoolExecutor? = null

    /** No font provider is reachable here, so a load fails. */
    override fun load(callback: FontLoadCallback) =
        callback.callback.onFailed(IllegalStateException("No font provider"))
}
