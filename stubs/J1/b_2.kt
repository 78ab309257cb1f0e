// Stand-in for Glide's ByteBufferUtil.toFile under the obfuscated name that
// profile/ProfileInstallerHelper uses: writes the buffer's remaining bytes to the file.
package J1

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object b_2 {
    @JvmStatic
    fun d(buffer: ByteBuffer, file: File?) {
        FileOutputStream(file!!).channel.use { it.write(buffer.duplicate()) }
    }
}
