// Stand-ins for Crashlytics' controller parts that app/mediation/AdBridge drives: the controller
// (its start time, worker, log and report sending), the breadcrumb handler that holds it, the
// crash-handling callable and the task that writes a breadcrumb to the log.
package crashreport

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CrashController(@JvmField val startTimeMillis: Long) {
    class Workers(@JvmField val common: ExecutorService)

    class BackgroundWorker(@JvmField val executor: Executor)

    /** Sends the stored reports; none are stored here. */
    class ReportingCoordinator {
        fun sendReports(reports: List<Any>?, executor: Executor): Task<Void?> = Tasks.forResult(null)
    }

    @JvmField
    val workers = Workers(Executors.newSingleThreadExecutor())

    @JvmField
    val backgroundWorker = BackgroundWorker(workers.common)

    @JvmField
    val reportingCoordinator = ReportingCoordinator()

    /** The log's lines: time and message. */
    @JvmField
    val log = ArrayList<String>()

    companion object {
        @JvmStatic
        fun logAnalyticsAppExceptionEvents(controller: CrashController): Task<Void?> = Tasks.forResult(null)
    }
}

class BreadcrumbHandler(@JvmField val crashReporter: CrashController)

class CrashHandlingCallable(@JvmField val controller: CrashController)

class LogBreadcrumbTask(
    private val controller: CrashController,
    private val timeMillis: Long,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        synchronized(controller.log) { controller.log.add("$timeMillis $message") }
    }
}
