// Stand-in for androidx.webkit's WebViewProviderFactory as app/mediation/AdBridge implements it.
package webkit

import android.webkit.WebView
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/**
 * Declares only three methods, unlike androidx.webkit's WebViewProviderFactory, which also hands
 * out tracing, proxy and service worker controllers and a converter.
 */
interface WebViewFactoryBridge {
    fun getSupportedFeatures2(): Array<String>

    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface
}
