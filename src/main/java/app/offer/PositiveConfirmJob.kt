/*
 * A coroutine job that, once invoked with a scope, records the user's sentiment as positive in the
 * preference repository and does nothing more.
 */
package app.offer

import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores a high rating as the user's positive sentiment. */
class PositiveConfirmJob(
    private val repository: AppPreferenceRepository,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.savePreferences(Sentiment.POSITIVE)
    }
}
