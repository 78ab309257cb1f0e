/*
 * Clickable span that opens its model's URL in a Custom Tab with default builder settings, using
 * the tapped view's context.
 */
package app.spans

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import androidx.browser.customtabs.CustomTabsIntent

class ClickableUrlSpan(val model: ClickableLink) : ClickableSpan() {
    override fun onClick(textView: View) {
        val context = textView.context
        val url = model.url
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }
}
