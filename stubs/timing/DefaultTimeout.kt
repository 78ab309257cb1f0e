// Stand-in for an unidentified shared timeout that app/support/WrapperAdapter (mode 2) holds.
package timing

class DefaultTimeout(@JvmField val millis: Long) {
    companion object {
        @JvmField
        val shared = DefaultTimeout(30_000L)
    }
}
