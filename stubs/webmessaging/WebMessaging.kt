// Stand-in for androidx.webkit's WebViewCompat web message listener calls under the names that
// com/iab/omid/library/bytedance2/utils/i_2.java (Pangle's OMID copy) uses; it hands on to the
// served androidx.webkit.
package webmessaging

import android.webkit.WebView
import androidx.webkit.WebViewCompat

interface MessageListener : WebViewCompat.WebMessageListener

object WebMessaging {
    @JvmStatic
    fun addListener(webView: WebView, name: String, allowedOriginRules: Set<String>, listener: MessageListener) =
        WebViewCompat.addWebMessageListener(webView, name, allowedOriginRules, listener)

    @JvmStatic
    fun removeListener(webView: WebView, name: String) = WebViewCompat.removeWebMessageListener(webView, name)
}
