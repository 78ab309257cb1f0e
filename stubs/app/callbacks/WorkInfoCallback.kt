// Stand-in for WorkManager's callback for a started work request, as app/task/TaskRunnable (kind
// 4) passes it on.
package app.callbacks

fun interface WorkInfoCallback {
    fun onWorkInfo(info: Any?)
}
