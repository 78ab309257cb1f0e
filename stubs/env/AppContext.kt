// Stand-in for OMID's static holder of the UI mode manager that app/support/WrapperAdapter reads;
// it holds none until one is set.
package env

import android.app.UiModeManager

object AppContext {
    @JvmField
    var uiModeManager: UiModeManager? = null
}
