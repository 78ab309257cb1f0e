// Stand-ins for Glide's model loader parts under the obfuscated names that
// util/loader/CallbackAdapter (its ModelLoaderFactory and UriLoader factory parts) uses: the
// factory interfaces, the multi-model factory, and the loaders it builds.
package t1

import android.content.res.Resources
import android.net.Uri

/** ModelLoader */
interface s_2

/** MultiModelLoaderFactory */
class y_2

/** ModelLoaderFactory.build */
interface t_2 {
    fun i(factory: y_2?): s_2
}

/** UriLoader.LocalUriFetcherFactory.build */
interface C_2 {
    fun g(uri: Uri?): com.bumptech.glide.load.data.e_2
}

/** A model loader cache of the given size. */
class A_2(@JvmField val size: Int)

/** A loader built over the cache. */
class c_2(@JvmField val cache: A_2, @JvmField val kind: Int) : s_2

/** ResourceLoader's resource-to-uri factory. */
class B_2 {
    companion object {
        @JvmField
        val b = B_2()
    }
}

/** A resource loader. */
class b_2(@JvmField val resources: Resources, @JvmField val factory: B_2) : s_2

/** A uri loader over a fetcher factory. */
class D_2(@JvmField val factory: C_2) : s_2
