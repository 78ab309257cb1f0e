// Stand-ins for WorkManager's greedy scheduler parts that app/task/TaskRunnable (kinds 3 and 4)
// drives: the scheduler's work map, lock and listeners, a work request, a listener and the
// reference to a running spec.
package app.work

import app.callbacks.WorkInfoCallback
import app.ids.WorkSpecId

class WorkRequest(@JvmField val spec: Any?)

class WorkSpecRef(@JvmField val spec: Any?)

fun interface WorkSchedulerListener {
    fun onExecuted(id: WorkSpecId, needsReschedule: Boolean)
}

class WorkScheduler {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<WorkSchedulerListener>()

    private val work = HashMap<String, WorkSpecRef>()

    fun getWork(id: String): WorkSpecRef? = work[id]

    fun removeWork(id: String): WorkSpecRef? = work.remove(id)

    /** Records the request's spec as running and reports it to the callback. */
    fun start(request: WorkRequest, callback: WorkInfoCallback) {
        val ref = WorkSpecRef(request.spec)
        synchronized(lock) { work[request.spec.toString()] = ref }
        callback.onWorkInfo(ref)
    }

    companion object {
        @JvmField
        val TAG = "WM-Processor"
    }
}
