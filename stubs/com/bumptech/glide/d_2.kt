// Stand-in for emoji2's internal metadata list reader (see DeferredTask kind 1), which the copy
// reaches under an obfuscated name: it reads the emoji metadata from the mapped font file.
package com.bumptech.glide

import java.nio.ByteBuffer

object d_2 {
    /** The buffer's metadata, here the buffer itself read from its start. */
    @JvmStatic
    fun y(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().rewind() as ByteBuffer
}
