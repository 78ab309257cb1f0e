/*
 * Picks an ad unit and banner style from stored preferences and styled attributes, wraps them with
 * the given AdView into a BannerConfig and BannerBinding, and hands that binding to the shared
 * AdManager once the hosting lifecycle reaches started. The context must be a LifecycleOwner.
 */
package app.ads.loading

import android.content.Context
import android.content.res.TypedArray
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.banner.BannerBinding
import app.ads.banner.BannerConfig
import app.ads.banner.BannerSize
import app.ads.banner.CustomBannerStyle
import app.ads.banner.PredefinedBannerStyle
import admanager.AdManager
import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView

class AdViewLoadCoroutine(
    private val adType: Int,
    private val loader: AppPreferenceRepository,
    private val styleIndex: Int,
    private val sizeIndex: Int,
    private val attributes: TypedArray,
    private val adView: AdView,
    private val context: Context
) {

    suspend fun load() {
        // adType is used as an enum ordinal, so an out-of-range value throws. Only Exit gives a
        // dark tone, and the tone is used only by the custom style.
        val (isDark, unit) = when (AdType.entries[adType]) {
            AdType.Banner -> false to loader.getAdUnitBanner()
            AdType.Exit -> true to loader.getExitDialogAdUnit()
            AdType.Native -> false to loader.getAdUnitNative()
        }

        // styleIndex and sizeIndex also index enum entries directly.
        val style = when (BannerStyle.entries[styleIndex]) {
            BannerStyle.Predefined -> PredefinedBannerStyle(
                BannerSize.entries[sizeIndex]
            )
            BannerStyle.Custom -> {
                // Styled attribute at index 3, falling back to a default resource
                val resId = attributes.getResourceId(
                    3,
                    R.layout.zendavia_native_small_view
                )

                CustomBannerStyle(
                    styleRes = resId,
                    isToneDark = isDark
                )
            }
        }
        val config = BannerConfig(
            style = style,
            unituuid = unit,
        )
        val binding = BannerBinding(
            adView = adView,
            config = config,
        )
        // A context that is not a LifecycleOwner throws ClassCastException here.
        val lifecycleOwner = context as LifecycleOwner
        AdManager.manager?.let { manager ->
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                manager.getBannerAd(
                    binding = binding,
                    owner = lifecycleOwner
                )
            }
        } ?: Log.e("AdManager", "Manager was not initialized. Please call AdManager.init() method in your Application class")
    }
}
