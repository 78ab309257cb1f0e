// Stand-in for kotlin's ByteArray.copyInto with R8's argument order, as app/support/WrapperAdapter
// calls it.
package arrays

object ArrayUtils {
    @JvmStatic
    fun copyInto(source: ByteArray, destinationOffset: Int, startIndex: Int, destination: ByteArray, length: Int): ByteArray =
        source.copyInto(destination, destinationOffset, startIndex, startIndex + length)
}
