// Stand-ins for androidx.core's ContentInfoCompat implementation and view compat listeners as
// app/mediation/AdBridge (kind 9) implements them.
package viewcompat

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoCompatImpl {
    fun getContentInfo(): ContentInfo

    fun getSourceType(): Int

    fun getClipData(): ClipData

    fun getFlags2(): Int
}

interface ViewCompatListener

interface ViewCompatCallback
