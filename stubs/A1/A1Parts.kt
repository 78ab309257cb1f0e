// Stand-ins for Glide's GifDrawable, its state and GifFrameLoader and the decoder's raw data,
// under the obfuscated names that profile/ProfileInstallerHelper reads.
package A1

import java.nio.ByteBuffer

/** The GIF decoder's raw data (d). */
class GifDecoderData(@JvmField val d: ByteBuffer)

/** GifFrameLoader: its decoder (a). */
class i_2(@JvmField val a: GifDecoderData)

/** The drawable's state: its frame loader (b). */
class GifState(@JvmField val b: Any?)

/** GifDrawable: its state (b). */
class c_2(@JvmField val b: GifState)
