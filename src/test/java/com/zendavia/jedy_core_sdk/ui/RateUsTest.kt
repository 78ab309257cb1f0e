/*
 * Tests the rating prompts on a settings screen built before each test, with the stored rating
 * reset to unknown. The sentiment helper reads the stored rating through run. Prompts are shown
 * through the support fragment manager. Each test clicks buttons, then checks whether the fragment
 * is still added, which activity was started and what rating was stored. The last test sets the
 * remote display mode and calls the review request to see which prompt, if any, it shows.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.interstitial.ManagerProvider
import app.interstitial.reviewRequestCoroutine
import app.settings.AppPreferenceRepository
import com.galrilix.smart.gpslocation.share.compass.SettingsDGActivity
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import app.billing.StoreSupport
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    private val repository = AppPreferenceRepository.instance!!
    private lateinit var activity: AppCompatActivity

    @Before
    fun noRatingYet() {
        activity = Robolectric.buildActivity(SettingsDGActivity::class.java).setup().get()
        // The reset matters because a stored sentiment changes which prompt the review request
        // shows, as the last two tests show.
        run { repository.savePreferences(Sentiment.UNKNOWN) }
    }

    /**
     * Runs a suspending call on the activity's scope while the main looper turns: DataStore runs
     * an update's change in its caller's context, which may be the main thread.
     */
    private fun run(block: suspend () -> Unit) {
        val job = activity.lifecycleScope.launch { block() }
        StoreSupport.await { idle(); job.isCompleted }
    }

    @After
    fun settle() {
        // Clearing with null drops the mode override so the next test starts without it.
        repository.configSource.setRemoteString(ConfigKey.DISPLAY_RATEUS_MODE.key, null)
        StoreSupport.settle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sentiment(): Sentiment {
        // The local is assigned inside the coroutine, and run returns only after the job
        // completes, so the value returned is the one read from the repository.
        var sentiment = Sentiment.UNKNOWN
        run { sentiment = repository.getUserRating() }
        return sentiment
    }

    private fun <T : DialogFragment> show(fragment: T): T {
        // Fragment show commits its transaction asynchronously, so the looper is idled before the
        // test touches the view or the binding.
        fragment.show(activity.supportFragmentManager, "prompt")
        idle()
        return fragment
    }

    /** The next activity started anywhere in the app, from the activity or the app's context. */
    private fun nextStarted(): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theSheetEnablesRateAndSendsAHighRatingToTheStore() {
        val sheet = show(RateUsBottomSheetDialogFragment())
        var called = 0
        sheet.ratingCallback = app.callback.RatingCallback { called++ }
        val binding = sheet.binding
        // Rate stays disabled until a star value is set, and the image's drawable level then
        // follows the rating: 4 stars give level 4.
        assertFalse(binding.primaryButton.isEnabled)
        binding.ratingBar.rating = 4f
        assertTrue(binding.primaryButton.isEnabled)
        assertEquals(4, binding.rateImage.drawable.level)

        binding.primaryButton.performClick()
        idle()
        // A rating of 4 counts as high: the store page for this package opens, the callback runs
        // once and POSITIVE is saved. The next test shows that 3 counts as low.
        assertEquals("market://details?id=" + activity.packageName, nextStarted()!!.data.toString())
        assertEquals(1, called)
        StoreSupport.await { sentiment() == Sentiment.POSITIVE }
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aLowRatingOpensTheFeedbackMail() {
        val sheet = show(RateUsBottomSheetDialogFragment())
        // Three stars is low, so a SENDTO mail intent is started instead of the store page, and
        // NEGATIVE is saved.
        sheet.binding.ratingBar.rating = 3f
        sheet.binding.primaryButton.performClick()
        StoreSupport.await { sentiment() == Sentiment.NEGATIVE }
        val mail = nextStarted()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.data.toString())
    }

    @Test
    fun noThanksCancelsForGoodAndLaterOnlyPostpones() {
        val later = show(RateUsBottomSheetDialogFragment())
        // The tertiary button only closes the sheet and leaves UNKNOWN; the secondary button below
        // also saves NEGATIVE.
        later.binding.tertiaryButton.performClick()
        idle()
        assertFalse(later.isAdded)
        assertEquals(Sentiment.UNKNOWN, sentiment())

        val sheet = show(RateUsBottomSheetDialogFragment())
        sheet.binding.secondaryButton.performClick()
        idle()
        assertFalse(sheet.isAdded)
        StoreSupport.await { sentiment() == Sentiment.NEGATIVE }

        // After a cancel no prompt is offered again: only the caller's listener runs.
        var listened = false
        run { reviewRequestCoroutine(ManagerProvider.getManager(activity), { listened = true }, activity) }
        idle()
        assertTrue(listened)
        assertNull(activity.supportFragmentManager.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG))
    }

    @Test
    fun theDialogClosesAsACancelAndItsActionOnlyDismisses() {
        val dialog = show(RateUsDialogFragment())
        // On the dialog, the action button closes it without saving anything; the close button
        // further down counts as a cancel and saves NEGATIVE.
        dialog.binding.actionButton.performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(Sentiment.UNKNOWN, sentiment())

        val closed = show(RateUsDialogFragment())
        closed.binding.closeButton.performClick()
        idle()
        assertFalse(closed.isAdded)
        StoreSupport.await { sentiment() == Sentiment.NEGATIVE }
    }

    @Test
    fun theExitSheetOpensWithItsAdAndCloses() {
        val exit = show(ExitDialogFragment())
        assertTrue(exit.isAdded)
        // Its ad view loads the exit-dialog unit's banner into itself.
        val frame = exit.requireView().findViewById<android.view.ViewGroup>(com.zendavia.jedy_core_sdk.R.id.adFrame)
        // The banner is added after the sheet shows, so the frame is polled, with the looper
        // drained, until its first child is an ad view.
        StoreSupport.await { idle(); frame.getChildAt(0) is com.google.android.gms.ads.AdView }
        exit.binding.button.performClick()
        idle()
        assertFalse(exit.isAdded)
    }

    private fun prompt(mode: Int, listener: () -> Unit = {}) {
        // The mode is set as a remote config string before the review request runs, so the request
        // reads this value.
        repository.configSource.setRemoteString(ConfigKey.DISPLAY_RATEUS_MODE.key, mode.toString())
        run { reviewRequestCoroutine(ManagerProvider.getManager(activity), listener, activity) }
        idle()
    }

    @Test
    fun theModeChoosesThePrompt() {
        // Mode 2 shows the dialog fragment and mode 3 the bottom sheet, each found under its own
        // tag.
        prompt(2)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) is RateUsDialogFragment)
        prompt(3)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(RateUsBottomSheetDialogFragment.TAG) is RateUsBottomSheetDialogFragment)

        // In-app review ends, done or failed, and the caller's listener runs.
        var reviewed = false
        // Mode 1 shows no fragment; the listener flag is polled because the review ends some time
        // after the call.
        prompt(1) { reviewed = true }
        StoreSupport.await { idle(); reviewed }

        // A user who rated high is only ever asked for an in-app review.
        run { repository.savePreferences(Sentiment.POSITIVE) }
        reviewed = false
        prompt(3) { reviewed = true }
        StoreSupport.await { idle(); reviewed }
    }
}
