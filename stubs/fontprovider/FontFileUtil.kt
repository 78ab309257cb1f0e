// Stand-in for AndroidX core's internal TypefaceCompatUtil.mmap (see DeferredTask kind 1): maps
// the font file at a uri into memory, or gives null when it cannot be opened.
package fontprovider

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

object FontFileUtil {
    @JvmStatic
    fun mapFile(context: Context, uri: Uri?): MappedByteBuffer? {
        if (uri == null) return null
        // Any exception gives null here; the library catches only IOException.
        return try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                FileInputStream(descriptor.fileDescriptor).use { stream ->
                    stream.channel.map(FileChannel.MapMode.READ_ONLY, 0, stream.channel.size())
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
