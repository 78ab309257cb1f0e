// Stand-in for kotlin's Charsets under the obfuscated name that profile/ProfileInstallerHelper
// uses.
package g6

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
