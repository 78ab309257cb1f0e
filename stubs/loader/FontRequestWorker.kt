// Stand-in for emoji2's internal font request loader (see DeferredTask kind 1): its lock, its
// callback, the font fetch and the clean-up after a load.
package loader

import android.content.Context
import app.prerequisites.ResultCallback
import fontinfo.FontResult

abstract class FontRequestWorker(@JvmField val context: Context) {
    @JvmField
    val lock = Any()

    @JvmField
    var callback: ResultCallback? = null

    abstract fun fetchFonts(): FontResult

    open fun cleanUp() {
        callback = null
    }
}
