// Stand-ins for the unidentified key type and entry order that app/support/WrapperAdapter (mode
// 17) groups and sorts by: entries compare by their keys' text.
package ordering

class KeyType(@JvmField val name: String)

object MapComparators {
    @JvmField
    val ENTRY_ORDER: Comparator<Any?> = compareBy { (it as Map.Entry<*, *>).key.toString() }
}
