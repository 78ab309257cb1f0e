// Stand-in for androidx.core's AccessibilityNodeInfoCompat under the obfuscated name that
// app/textinput/TextInputAccessibilityDelegate uses: the wrapped node and the setters it calls.
package U

import android.view.accessibility.AccessibilityNodeInfo

class i_2(@JvmField val a: AccessibilityNodeInfo) {
    /** setText */
    fun l(text: CharSequence?) = a.setText(text)

    /** setHintText */
    fun k(hint: CharSequence?) = a.setHintText(hint)

    /** setBooleanProperty; 4 is the showing-hint property. */
    fun h(property: Int, value: Boolean) {
        // Other properties are ignored; the library keeps any of them in the node's extras.
        if (property == 4) a.isShowingHintText = value
    }
}
