// Stand-ins for Material's dropdown end-icon internals and TextInputLayout's private end layout
// (see DeferredTask kinds 3 to 5), which the served library keeps private.
package app.textinput

import android.view.View
import android.widget.AutoCompleteTextView

open class DropdownHelper {
    open fun animateIcon(checked: Boolean) = Unit
}

open class DropdownMenu(@JvmField val autoCompleteView: AutoCompleteTextView) {
    @JvmField
    var popupShowing = false

    open fun setIconChecked(checked: Boolean) = Unit
}

/** A text input layout's end layout (f), which DeferredTask kind 5 lays out again. */
open class TextInputLayout(@JvmField val f: View)
