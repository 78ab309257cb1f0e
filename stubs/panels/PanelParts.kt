// Stand-ins for appcompat's AppCompatDelegateImpl and ToolbarActionBar as
// app/support/WrapperAdapter's menu callbacks reach them: the window, the toolbar and its
// window callback.
package panels

import android.view.Window
import androidx.appcompat.widget.Toolbar
import menu.MenuItemHolder

class MenuHost(@JvmField val window: Window) {
    /** checkCloseActionMenu */
    fun closeActionMenu(menu: MenuItemHolder?) {
        menu?.close()
    }
}

class ToolbarWrapper(@JvmField val toolbar: Toolbar)

class PanelHost(@JvmField val toolbarWrapper: ToolbarWrapper, @JvmField val windowCallback: Window.Callback)
