// Stand-ins for OMID's static UI mode manager holder and the Mintegral adapter's error builder,
// under the name app/mediation/AdBridge uses.
package util

import android.app.UiModeManager
import com.google.android.gms.ads.AdError

object SharedUtils {
    @JvmField
    var uiModeManager: UiModeManager? = null

    @JvmStatic
    fun createAdapterError(code: Int, message: String?): AdError = AdError(code, message ?: "")
}
