// Stand-in for OMID's television device category and emoji2's DefaultEmojiCompatConfig font request lookup under the obfuscated name
// that app/task/TaskRunnable (kind 14) calls; no font provider is installed here, so it finds none.
package android.support.v4.media.session

import androidx.recyclerview.widget.J_2

object a_2 {
    /** OMID's connected-television device category, as app/mediation/AdBridge reads it. */
    @JvmField
    val b = 1

    @JvmStatic
    fun j(source: Any?): J_2? = null
}
