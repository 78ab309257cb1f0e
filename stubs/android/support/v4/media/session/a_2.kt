// Stand-in for OMID's television device category (app/mediation/AdBridge) and emoji2's
// DefaultEmojiCompatConfig font request lookup (app/task/TaskRunnable kind 14) under an obfuscated
// name; no font provider is installed here, so the lookup finds none.
package android.support.v4.media.session

import androidx.recyclerview.widget.J_2

object a_2 {
    /** OMID's connected-television device category, as app/mediation/AdBridge reads it. */
    @JvmField
    val b = priority.PriorityLevel.televisionLevel

    @JvmStatic
    fun j(source: Any?): J_2? = null
}
