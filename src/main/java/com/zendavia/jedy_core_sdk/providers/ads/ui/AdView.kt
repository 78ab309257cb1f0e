package com.zendavia.jedy_core_sdk.providers.ads.ui

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.loading.AdViewLoadCoroutine
import app.settings.SettingsProvider
import com.zendavia.jedy_core_sdk.R

class AdView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        val styledAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0)
        // The typed array is recycled once the load has read it, or at once if the lookup throws.
        try {
            val settings = SettingsProvider.getInstance()
            // Each missing attribute reads as 0.
            val layoutResId = styledAttrs.getInteger(R.styleable.AdView_adLayoutResId, 0)
            val adUnitContainerId = styledAttrs.getInteger(R.styleable.AdView_adUnitContainerViewId, 0)
            val bannerAdType = styledAttrs.getInteger(R.styleable.AdView_bannerAdType, 0)

            // Inside a dialog the context wraps the activity, which owns the lifecycle.
            var owner = context
            while (owner !is LifecycleOwner && owner is ContextWrapper) owner = owner.baseContext
            (owner as LifecycleOwner).lifecycleScope.launchWhenCreated {
                AdViewLoadCoroutine(bannerAdType, settings, layoutResId, adUnitContainerId, styledAttrs, this@AdView, owner).load()
                styledAttrs.recycle()
            }
        } catch (e: RuntimeException) {
            styledAttrs.recycle()
            throw e
        }
    }
}
