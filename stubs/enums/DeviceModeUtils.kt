// Stand-in for R8's ordinal helper for the unboxed OMID device category that
// app/support/WrapperAdapter uses: levels count from 1, ordinals from 0.
package enums

object DeviceModeUtils {
    @JvmStatic
    fun ordinalOf(level: Int): Int = level - 1
}
