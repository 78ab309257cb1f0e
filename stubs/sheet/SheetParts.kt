// Stand-ins for Material's BottomSheetDialog, its edge-to-edge callback and its behaviour's
// callback list (private in the served library), as app/support/WrapperAdapter reads them.
package sheet

import android.view.View
import android.view.Window
import viewsupport.WindowInsetsData

class SheetCallback(@JvmField val bottomSheet: View?, @JvmField val insets: WindowInsetsData) {
    @JvmField
    var window: Window? = null

    fun setWindow(window: Window?) {
        this.window = window
    }
}

/** The behaviour's bottom sheet callbacks (Y). */
class SheetBehavior {
    @JvmField
    val Y: MutableList<Any?> = ArrayList()
}

class SheetHost(@JvmField val bottomSheet: View?, private val window: Window?) {
    @JvmField
    var insetsCallback: SheetCallback? = null

    @JvmField
    val behavior = SheetBehavior()

    fun getWindow(): Window? = window
}
