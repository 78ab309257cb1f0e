// Stand-ins for kotlin-stdlib's collectionSizeOrDefault and ByteArray.copyOfRange under the
// obfuscated names (and R8's argument order) that profile/ProfileInstallerHelper uses.
package N5

object m_2 {
    @JvmStatic
    fun m0(iterable: Iterable<*>, default: Int): Int = (iterable as? Collection<*>)?.size ?: default
}

object i_2 {
    @JvmStatic
    fun t0(fromIndex: Int, toIndex: Int, bytes: ByteArray): ByteArray = bytes.copyOfRange(fromIndex, toIndex)
}
