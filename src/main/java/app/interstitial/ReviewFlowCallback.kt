/*
 * Implements five listener interfaces with one class whose four constructor fields are typed Any?.
 * Each callback casts those fields to the types it needs, so an instance works only for the
 * callback its creator built it for. reviewRequestCoroutine passes a ReviewManager, an
 * AppCompatActivity, a nullable listener and an InterstitialController, and registers the instance
 * as the review-info OnCompleteListener. Fields holding other types make the casts throw
 * ClassCastException.
 */
package app.interstitial

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.applovin.impl.a0_2
import com.applovin.impl.cc
import com.applovin.impl.dc
import com.applovin.impl.h0_2
import com.applovin.impl.kb
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import callback.DismissCallback as RateUsListener
import org.json.JSONObject

/**
 * Shared callback: continues the in-app review flow or forwards AppLovin callbacks.
 * The fields hold the values that each callback needs.
 */
class ReviewFlowCallback(
    val reviewManager: Any?,
    val activity: Any?,
    val onDone: Any?,
    val rateUsManager: Any?
) : OnCompleteListener<ReviewInfo>,
    com.applovin.impl.sdk.d_2.a_2,
    com.applovin.impl.sdk.c_2.c_3,
    dc.a_2,
    com.applovin.impl.r_2.b_2 {

    /**
     * Both paths notify the listener and the controller once. On success, that happens only after
     * the launched review flow's task completes, whether it succeeds or fails. On failure, it
     * happens immediately.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        // This non-null cast throws if the activity field is null, while the listener cast allows
        // null and its invocation is then skipped.
        val reviewActivity = activity as AppCompatActivity
        val listener = onDone as RateUsListener?
        val controller = rateUsManager as InterstitialController
        if (task.isSuccessful) {
            val launchTask = (reviewManager as ReviewManager).launchReviewFlow(reviewActivity, task.result)
            launchTask.addOnCompleteListener {
                listener?.invoke()
                controller.onRatePromptHandled(reviewActivity)
            }
        } else {
            listener?.invoke()
            controller.onRatePromptHandled(reviewActivity)
        }
    }

    /**
     * Passes the two callback arguments after the four fields, each cast to the parameter types
     * that x_2.b takes. The casts differ per overload, so rateUsManager is an a0_2 here but a j_2
     * in the next one.
     */
    override fun a(musicTrackList: kb?, musicTrackDescription: cc?) {
        com.applovin.impl.x_2.b(
            reviewManager as com.applovin.impl.x_2?,
            activity as com.applovin.impl.sdk.j_2?,
            onDone as com.applovin.impl.z_2?,
            rateUsManager as a0_2?,
            musicTrackList,
            musicTrackDescription
        )
    }

    override fun a(app: Activity?) {
        val sdk = rateUsManager as com.applovin.impl.sdk.j_2?
        val detailActivity = app as MaxDebuggerAdUnitDetailActivity?
        com.applovin.impl.x_2.c(
            reviewManager as cc?,
            activity as com.applovin.impl.z_2?,
            onDone as a0_2?,
            sdk,
            detailActivity
        )
    }

    /**
     * Here onDone must hold a JSONObject and activity an AppLovinAdLoadListener. The callback
     * argument is passed last, after the four cast fields.
     */
    override fun a(app: com.applovin.impl.sdk.ad.b_2?) {
        val json = onDone as JSONObject?
        val adHolder = rateUsManager as h0_2?
        AppLovinAdServiceImpl.d(
            reviewManager as AppLovinAdServiceImpl?,
            activity as AppLovinAdLoadListener?,
            json,
            adHolder,
            app
        )
    }

    /**
     * Forwards the response and the error code to d_2.b after the four cast fields, in the same
     * order as the other overloads.
     */
    override fun a(apiResponse: com.applovin.impl.sdk.ad.b_2?, errorCode: String?) {
        com.applovin.impl.sdk.d_2.b(
            reviewManager as com.applovin.impl.sdk.d_2?,
            activity as com.applovin.impl.sdk.d_2.a_2?,
            onDone as com.applovin.impl.sdk.c_2.a_2?,
            rateUsManager as h0_2?,
            apiResponse,
            errorCode
        )
    }
}
