// Stand-in for R8's ordinal helper for the unboxed OMID device category that
// app/support/WrapperAdapter and app/mediation/AdBridge use: levels count from 1, ordinals from 0.
package enums

object DeviceModeUtils {
    @JvmStatic
    fun ordinalOf(level: Int): Int = level - 1

    /** The same helper under the name app/mediation/AdBridge uses. */
    @JvmStatic
    fun ordinal(level: Int): Int = ordinalOf(level)
}
