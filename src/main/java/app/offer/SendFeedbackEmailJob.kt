package app.offer

import app.binding.RateUsBottomSheetDialogBinding
import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.ui.LanguageUtil
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores a low rating as the user's negative sentiment and opens a feedback mail to support. */
class SendFeedbackEmailJob(
    private val repository: AppPreferenceRepository,
    fragment: RateUsBottomSheetDialogFragment,
    binding: RateUsBottomSheetDialogBinding,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // Read now: the job runs after the sheet is gone.
    private val context = fragment.requireContext().applicationContext
    /**
     * toInt truncates, so 3.5 stars count as 3 and lead to the mail, not the store page.
     */
    private val rating = binding.ratingBar.rating.toInt()

    override suspend fun invoke(scope: CoroutineScope) {
        // The sentiment is stored first and stays stored even when no app can open the link.
        repository.savePreferences(Sentiment.NEGATIVE)
        LanguageUtil.sendPreference(context, rating)
    }
}
