// Stand-in for Pangle's proxy url list: the request's urls, or null when there are none.
package proxyurls

object ProxyUrlList {
    @JvmStatic
    fun build(urls: Array<String>): MutableList<Any?>? = urls.filter { it.isNotEmpty() }.toMutableList<Any?>().ifEmpty { null }
}
