// Stand-in for Pangle's video request (its url and optional cache key) that app/mediation/AdBridge
// builds a proxy url for.
package videos

class VideoRequest(private val url: String, private val cacheKey: String? = null) {
    fun getUrl(): String = url

    fun getCacheKey(): String? = cacheKey
}
