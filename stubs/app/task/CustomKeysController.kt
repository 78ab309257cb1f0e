// Stand-in for Crashlytics' CrashlyticsController as app/support/WrapperAdapter's settings
// continuation drives it: readiness, the report uploader on the worker executor, and the
// unsent-reports result.
package app.task

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor

class CustomKeysController(@JvmField val reportUploader: ReportUploader, @JvmField val dataCollection: DataCollection) {
    @JvmField
    var ready = false

    @JvmField
    val sendCompleted = TaskCompletionSource<Void?>()

    fun interface ReportUploader {
        fun upload(reports: List<Any>?, executor: Executor)
    }

    class DataCollection(@JvmField val executor: Executor)

    companion object {
        @JvmStatic
        fun ensureReady(controller: CustomKeysController) {
            controller.ready = true
        }
    }
}
