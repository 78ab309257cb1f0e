// Stand-in for androidx.core's AccessibilityViewCommand as app/support/WrapperAdapter implements
// it: a dismiss command on a view.
package commands

import android.view.View

interface ItemListener {
    fun tryDismissView(view: View): Boolean
}
