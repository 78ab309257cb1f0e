// Stand-in for AndroidX core's internal result of a font fetch (see DeferredTask kind 1): its
// result code (0 is OK) and the font file's uri.
package fontinfo

import android.net.Uri

class FontResult(@JvmField val resultCode: Int, @JvmField val uri: Uri?)
