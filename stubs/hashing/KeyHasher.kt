// Stand-in for Pangle's video cache key hash: the MD5 of the url in hex.
package hashing

import java.security.MessageDigest

object KeyHasher {
    @JvmStatic
    fun hash(text: String?): String =
        MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }
}
