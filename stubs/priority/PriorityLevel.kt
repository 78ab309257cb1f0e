// Stand-in for OMID's DeviceCategory, unboxed by R8, as app/support/WrapperAdapter reads it: the
// connected-television level (2 is the other level the code uses).
package priority

object PriorityLevel {
    @JvmField
    val televisionLevel = 1
}
