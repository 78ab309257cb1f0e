// Stand-in for WorkManager's WorkSpec-to-id step (WorkSpecKt.generationalId) as
// app/task/TaskRunnable (kind 3) uses it.
package app.ids

data class WorkSpecId(@JvmField val id: String, @JvmField val generation: Int)

object WorkSpecIdFactory {
    /** The spec's id; a spec given as text is its own id. */
    @JvmStatic
    fun fromSpec(spec: Any?): WorkSpecId = WorkSpecId(spec.toString(), 0)
}
