/*
 * Picks and shows a rating prompt from the stored sentiment. A negative sentiment only calls the
 * listener. Otherwise the code logs the chosen mode and then either requests review info
 * asynchronously, finished by ReviewFlowCallback, or shows a dialog fragment and reports the
 * prompt handled at once.
 */
package app.interstitial

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import callback.DismissCallback as RateUsListener

/**
 * Shows the rating prompt chosen from the stored sentiment and rating type.
 */
suspend fun reviewRequestCoroutine(
    controller: InterstitialController,
    directReviewListener: RateUsListener?,
    activity: AppCompatActivity
) {
    val sentiment = controller.repository.getUserRating()

    // On a negative sentiment, no event is logged and onRatePromptHandled is not called.
    if (sentiment == Sentiment.NEGATIVE) {
        directReviewListener?.invoke()
        return
    }

    // A POSITIVE sentiment yields IN_APP_REVIEW whatever mode is stored. Any other non-negative
    // sentiment uses the stored mode, for example RATE_US_FILTER.
    val ratingType = if (sentiment == Sentiment.POSITIVE) {
        RatingType.IN_APP_REVIEW
    } else {
        controller.repository.getDisplayRateUsMode()
    }

    // The mode is logged by enum name, such as "IN_APP_REVIEW", before any prompt appears.
    CoreSdk.logEvent(
        "rateus_show_dialog",
        "mode",
        ratingType.name
    )

    when (ratingType) {
        RatingType.IN_APP_REVIEW -> {
            val manager = ReviewManagerFactory.create(activity)
            val reviewInfoTask = manager.requestReviewFlow()
            // This branch returns before the review flow runs, and ReviewFlowCallback calls
            // onRatePromptHandled later.
            reviewInfoTask.addOnCompleteListener(ReviewFlowCallback(manager, activity, directReviewListener, controller))
        }

        RatingType.RATE_US_FILTER -> {
            val fragmentManager = activity.supportFragmentManager
            // Reuse a dialog that is already attached under the same tag
            val dialog = fragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) as? RateUsDialogFragment
                ?: RateUsDialogFragment()
            dialog.dismissCallback = directReviewListener
            // Showing a fragment that is already added throws IllegalStateException, so a reused
            // dialog only gets its new callback.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, RateUsDialogFragment.TAG)
            }
            // The prompt counts as handled once shown, without waiting for the dialog to be
            // dismissed.
            controller.onRatePromptHandled(activity)
        }

        RatingType.CUSTOM_RATING_DIALOG -> {
            val fragmentManager = activity.supportFragmentManager
            val bottomSheet = fragmentManager.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) as? RateUsBottomSheetDialogFragment
                ?: RateUsBottomSheetDialogFragment()
            bottomSheet.dismissCallback = directReviewListener
            if (!bottomSheet.isAdded) {
                bottomSheet.show(fragmentManager, RateUsBottomSheetDialogFragment.TAG)
            }
            controller.onRatePromptHandled(activity)
        }
    }
}
