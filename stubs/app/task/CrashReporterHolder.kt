// Stand-in for the holder of Crashlytics' controller that app/task/TaskRunnable (kind 0) reaches:
// the controller's context and its metadata's custom keys.
package app.task

import android.content.Context

class CrashReporterHolder(@JvmField val controller: Controller) {
    class Metadata(@JvmField val customKeys: Any?)

    class Controller(@JvmField val context: Context?, @JvmField val metadata: Metadata)
}
