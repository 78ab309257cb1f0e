/*
 * Frame layout that inflates a shimmer placeholder into itself and styles its shimmer effect
 * during construction. Colours come from a light or dark resource pair chosen by the context's
 * night-mode flag. The base colour also fills the shimmer layout's background, so the placeholder
 * shows that colour under the moving highlight. setCustomHeight can later override only the inner
 * shimmer layout's height.
 */
package app.shimmer

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.ShimmerViewHolder
import com.facebook.shimmer.Shimmer
import com.zendavia.jedy_core_sdk.R

class ShimmerPlaceholderView(context: Context): FrameLayout(context) {
    /**
     * This inflates and attaches to this view; property initializers run before the init block, so
     * the binding is ready there.
     */
    val binding = ShimmerViewHolder.inflate(LayoutInflater.from(context), this, true)

    init {
        // Base and highlight colours follow the current night mode
        val isNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val firstColorRes = if (isNightMode) R.color.shimmer_base_color_dark else R.color.shimmer_base_color_light
        val secondColorRes = if (isNightMode) R.color.shimmer_highlight_color_dark else R.color.shimmer_highlight_color_light
        val color1 = ContextCompat.getColor(context, firstColorRes)
        val color2 = ContextCompat.getColor(context, secondColorRes)
        binding.shimmerLayout.setBackgroundColor(color1)
        val shimmerBuilder = Shimmer.ColorHighlightBuilder()
            .setBaseColor(color1)
            .setHighlightColor(color2)
        // Full alphas keep both colours opaque, and the sweep takes 1000 ms per cycle.
        val shimmer = shimmerBuilder
            .setBaseAlpha(1f)
            .setHighlightAlpha(1f)
            .setDuration(1000)
            .build()
        binding.shimmerLayout.setShimmer(shimmer)
    }

    fun setCustomHeight(height: Int) {
        val shimmerLayout = binding.shimmerLayout
        // The cast assumes the shimmer layout's parent is a FrameLayout, because LayoutParams here
        // resolves to FrameLayout.LayoutParams.
        val layoutParams = shimmerLayout.layoutParams as LayoutParams
        layoutParams.height = height
        // Assigning the params back requests a new layout pass; only changing the height field
        // would not.
        shimmerLayout.layoutParams = layoutParams
    }
}
