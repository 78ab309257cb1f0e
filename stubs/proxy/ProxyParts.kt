// Stand-ins for Pangle's local video proxy (a service that serves cached video to the player) as
// app/mediation/AdBridge sets it up: its configuration, server, preloader and preload tasks. The
// server task does not listen here.
package proxy

import android.content.Context
import diskcache.LruDiskCache
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object ProxyConfig {
    @JvmField
    var debug = false

    @JvmField
    var cacheEnabled = false

    @JvmField
    var preloadEnabled = false

    @JvmField
    var mode = 0

    @JvmField
    var cache: LruDiskCache? = null

    @JvmStatic
    fun init(cache: LruDiskCache, context: Context) {
        this.cache = cache
    }
}

class PreloadTask(@JvmField val key: String, private val type: Int) {
    fun cacheType(): Int = type
}

interface PreloadListener {
    fun afterExecute(record: PreloadTask)
}

class Preloader {
    /** Pending preload keys by cache type. */
    @JvmField
    val requestsByType = HashMap<Int, MutableMap<Any?, Any?>>()

    @JvmField
    var maxPreloadSize = 0

    companion object {
        private val instance = Preloader()

        @JvmStatic
        fun getInstance() = instance
    }
}

class ProxyServer {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    val serverTask = Runnable { }

    @JvmField
    var diskCache: LruDiskCache? = null

    @JvmField
    var cacheIndex: Any? = null

    @JvmField
    val state = AtomicInteger(0)

    @JvmField
    var port = 0

    companion object {
        private val instance = ProxyServer()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun host() = "127.0.0.1"
    }
}
