// Stand-ins for Glide's Option.CacheKeyUpdater and Encoder under the obfuscated names that
// util/loader/CallbackAdapter implements.
package n1

import java.io.File
import java.security.MessageDigest

/** Option.CacheKeyUpdater.update */
interface b_2 {
    fun a(bytes: ByteArray, value: Any?, digest: MessageDigest)
}

/** Encoder.encode */
interface f_2 {
    fun j(inputStream: Any, file: File, options: h_2?): Boolean
}
