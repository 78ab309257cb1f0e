// Stand-ins for appcompat's MenuBuilder and its MenuPresenter.Callback and MenuBuilder.Callback
// under the names app/support/WrapperAdapter uses.
package menu

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

@Suppress("RestrictedApi")
open class MenuItemHolder(context: Context) : MenuBuilder(context)

interface MenuPresenterListener {
    fun onPanelChanged(menuItem: MenuItemHolder?, flag: Boolean)

    fun openMenuCallback(menuHolder: MenuItemHolder?): Boolean
}

interface MenuListener {
    fun preparePanel(menuHolder: MenuItemHolder?)

    fun onMenuItemClicked(menuHolder: MenuItemHolder?, item: MenuItem?): Boolean
}
