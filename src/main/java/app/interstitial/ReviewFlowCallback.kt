package app.interstitial

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import callback.DismissCallback as RateUsListener

/**
 * Shared callback: continues the in-app review flow or forwards AppLovin callbacks.
 * The fields hold the values that each callback needs.
 */
class ReviewFlowCallback(
    val reviewManager: Any?,
    val activity: Any?,
    val onDone: Any?,
    val rateUsManager: Any?
) : OnCompleteListener<ReviewInfo> {

    /**
     * The casts assume the constructor got the manager, activity, listener and controller in this
     * order; any other order throws ClassCastException, and a null activity, manager or controller
     * fails the non-null casts.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewActivity = activity as AppCompatActivity
        val listener = onDone as RateUsListener?
        val controller = rateUsManager as InterstitialController
        // Whether the review info request fails or the flow is launched, the listener runs and the
        // controller is told, so the prompt is never left pending.
        if (task.isSuccessful) {
            val launchTask = (reviewManager as ReviewManager).launchReviewFlow(reviewActivity, task.result)
            // This waits for the launched flow to finish, whatever the task's result.
            launchTask.addOnCompleteListener {
                listener?.invoke()
                controller.onRatePromptHandled(reviewActivity)
            }
        } else {
            listener?.invoke()
            controller.onRatePromptHandled(reviewActivity)
        }
    }
}
