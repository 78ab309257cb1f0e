// Stand-in for kotlinx.serialization.protobuf's internal ByteArrayOutput as
// app/support/WrapperAdapter writes to it: a growing buffer with varint and fixed-width writes.
package proto

class ProtoOutput {
    @JvmField
    var buffer = ByteArray(32)

    @JvmField
    var position = 0

    fun ensureCapacity(extra: Int) {
        if (position + extra > buffer.size) buffer = buffer.copyOf(maxOf(buffer.size * 2, position + extra))
    }

    /** Writes value as a varint of size bytes. */
    fun writeVarint(size: Int, value: Long) {
        ensureCapacity(size)
        var rest = value
        for (i in 0 until size - 1) {
            buffer[position++] = ((rest and 0x7F) or 0x80).toByte()
            rest = rest ushr 7
        }
        buffer[position++] = rest.toByte()
    }

    fun writeFixed32(value: Int) {
        ensureCapacity(4)
        for (i in 3 downTo 0) buffer[position++] = (value ushr (i * 8)).toByte()
    }

    fun writeFixed64(value: Long) {
        ensureCapacity(8)
        for (i in 7 downTo 0) buffer[position++] = (value ushr (i * 8)).toByte()
    }

    companion object {
        /** Varint size by the count of leading zero bits of a long. */
        @JvmField
        val VARINT_SIZES = IntArray(65) { zeros -> if (zeros == 64) 1 else (63 - zeros) / 7 + 1 }
    }
}
