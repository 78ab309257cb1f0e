// Stand-ins for androidx.core's OnApplyWindowInsetsListener, WindowInsetsCompat and
// ViewCompat.offsetLeftAndRight under the names app/support/WrapperAdapter uses.
package viewsupport

import android.view.View
import android.view.WindowInsets

class WindowInsetsData(@JvmField val insets: WindowInsets?)

interface InsetsListener {
    fun applyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData
}

object ViewUtils {
    @JvmStatic
    fun offsetHorizontal(offset: Int, view: View) = view.offsetLeftAndRight(offset)
}
