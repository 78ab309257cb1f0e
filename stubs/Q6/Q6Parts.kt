// Stand-ins for okio's Buffer, ByteString (whose constructor is internal) and Base64 table under
// the obfuscated names that profile/ProfileInstallerHelper uses; the buffer is okio's.
package Q6

import okio.Buffer

/** Buffer: writeByte (w), writeUtf8 (C), readByteArray, size (c). */
class g_2 {
    private val buffer = Buffer()

    val c: Long
        get() = buffer.size

    fun w(b: Int): g_2 = apply { buffer.writeByte(b) }

    fun C(text: String): g_2 = apply { buffer.writeUtf8(text) }

    fun readByteArray(byteCount: Long): ByteArray = buffer.readByteArray(byteCount)
}

/** ByteString: its bytes and its cached UTF-8 text (d). */
class j_2(@JvmField val data: ByteArray) {
    /**
     * Never filled here; okio fills this cache in utf8().
     */
    @JvmField
    var d: String? = null
}

/** Base64's alphabet (a). */
object a_2 {
    @JvmField
    val a: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
}
