// Stand-ins for Glide's DataFetcher and its local uri fetcher under the obfuscated names that
// util/loader/CallbackAdapter builds.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/** DataFetcher */
interface e_2

/** A local uri fetcher: its kind, the uri and the content resolver. */
class n_2(@JvmField val kind: Int, @JvmField val uri: Uri?, @JvmField val resolver: ContentResolver) : e_2
