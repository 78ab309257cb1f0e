// Stand-ins for Material's dropdown end-icon internals and TextInputLayout's private parts (see
// DeferredTask kinds 3 to 5 and TextInputAccessibilityDelegate), which the served library keeps
// private: the end layout, the start layout, the helper-text view and the end icon delegate. The
// public getters read the real layout.
package app.textinput

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.AutoCompleteTextView
import android.widget.EditText

open class DropdownHelper {
    open fun animateIcon(checked: Boolean) = Unit
}

open class DropdownMenu(@JvmField val autoCompleteView: AutoCompleteTextView) {
    @JvmField
    var popupShowing = false

    open fun setIconChecked(checked: Boolean) = Unit
}

/** Material's EndIconDelegate: adds the end icon's node data and events. */
open class EndIconDelegate {
    open fun n(info: U.i_2) = Unit

    open fun o(event: AccessibilityEvent) = Unit
}

/** Material's EndCompoundLayout (view f) and its end icon delegate (b()). */
open class EndLayout(@JvmField val f: View, private val delegate: EndIconDelegate = EndIconDelegate()) {
    fun b(): EndIconDelegate = delegate
}

/** Material's StartCompoundLayout: the prefix text view (c) and the start icon (f). */
open class w_2(@JvmField val c: View, @JvmField val f: View)

/** Material's IndicatorViewController: the helper text view (y). */
open class IndicatorParts(@JvmField val y: androidx.appcompat.widget.AppCompatTextView?)

/**
 * A text input layout: the real layout's public getters, and the private parts: hint expanded
 * (w0), start layout (c), end layout (d, whose view is f), indicator controller (l_2).
 */
open class TextInputLayout @JvmOverloads constructor(
    @JvmField val f: View,
    private val layout: com.google.android.material.textfield.TextInputLayout? = null,
    @JvmField val c: w_2? = null,
    @JvmField val l_2: IndicatorParts? = null,
    @JvmField var w0: Boolean = false,
) {
    @JvmField
    val d: EndLayout = EndLayout(f)

    fun getEditText(): EditText? = layout?.editText

    fun getHint(): CharSequence? = layout?.hint

    fun getError(): CharSequence? = layout?.error

    fun getPlaceholderText(): CharSequence? = layout?.placeholderText

    fun getCounterMaxLength(): Int = layout?.counterMaxLength ?: -1

    /** Package-private in the served layout, so kept here. */
    @JvmField
    var counterOverflowDescription: CharSequence? = null

    fun getCounterOverflowDescription(): CharSequence? = counterOverflowDescription
}
