// Stand-in for Google's native ad templates view, which is published as source only: a frame that
// shows the headline and body of the native ad it is given.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        removeAllViews()
        addView(android.widget.TextView(context).apply { text = listOfNotNull(ad.headline, ad.body).joinToString("\n") })
    }
}
