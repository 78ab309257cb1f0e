// Stand-ins for Glide's ResourceEncoder and Options under the obfuscated names that
// profile/ProfileInstallerHelper (its GIF encoder part) uses.
package n1

import java.io.File

interface k_2 {
    /** getEncodeStrategy, as R8's unboxed EncodeStrategy ordinal. */
    fun h(options: h_2): Int

    /** encode */
    fun j(data: Any?, file: File?, options: h_2?): Boolean
}

class h_2
