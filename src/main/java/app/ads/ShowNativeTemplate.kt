/*
 * Suspends while collecting bannerAdState into the given template view.
 */
package app.ads

import com.google.android.ads.nativetemplates.TemplateView

internal suspend fun BannerAdViewModel.showNativeTemplate(templateView: TemplateView) =
  bannerAdState.collect(bannerStateCollector(templateView))
