// Stand-ins for Singular SDK internals under the obfuscated names that
// util/loader/CallbackAdapter uses: the SDK instance (M_2, its context), the utilities (T_2: empty
// text, error logging), the remote config (H_2) and its manager (u_2).
package singular.events

import android.content.Context
import android.util.Log
import org.json.JSONObject

class M_2(@JvmField val a: Context)

object T_2 {
    /** Whether the text is null or empty. */
    @JvmStatic
    fun h(text: String?): Boolean = text.isNullOrEmpty()

    /** Logs an error. */
    @JvmStatic
    fun c(throwable: Throwable) {
        Log.e("Singular", "error", throwable)
    }
}

/** The remote config, kept as its JSON (e()). */
class H_2(private val json: JSONObject) {
    fun e(): JSONObject = json
}

/** The config manager: the current config (a) and the last refresh time. */
class u_2 {
    @JvmField
    var a: H_2? = null

    @JvmField
    var refreshedAt = 0L

    companion object {
        private val instance = u_2()

        @JvmStatic
        fun a(): u_2 = instance

        @JvmStatic
        fun b(time: Long) {
            instance.refreshedAt = time
        }
    }
}
