// Stand-in for androidx.core's AccessibilityDelegateCompat under the obfuscated name and
// shortened methods that app/textinput/TextInputAccessibilityDelegate overrides; the wrapped
// platform delegate is its original delegate.
package T

import android.view.View
import android.view.accessibility.AccessibilityEvent

open class b_2 {
    @JvmField
    val a: View.AccessibilityDelegate = View.AccessibilityDelegate()

    /** onInitializeAccessibilityNodeInfo */
    open fun d(host: View, info: U.i_2) = a.onInitializeAccessibilityNodeInfo(host, info.a)

    /** onPopulateAccessibilityEvent */
    open fun e(host: View, event: AccessibilityEvent) = a.onPopulateAccessibilityEvent(host, event)
}
