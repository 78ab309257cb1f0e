// Stand-in for okio's internal checkOffsetAndCount under the obfuscated name that
// profile/ProfileInstallerHelper uses.
package L6

object l {
    @JvmStatic
    fun h(size: Int, offset: Int, byteCount: Int) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
