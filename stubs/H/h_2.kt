// Stand-in for androidx.core's AccessibilityNodeInfoCompat.Api22Impl.setTraversalAfter under the
// obfuscated name that app/textinput/TextInputAccessibilityDelegate uses.
package H

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

object h_2 {
    @JvmStatic
    fun c(view: View?, info: AccessibilityNodeInfo) = info.setTraversalAfter(view)
}
