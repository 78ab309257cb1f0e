/*
 * Counts down to the stored one-time offer end time, sending the remaining time as text to the
 * view model once per pass and a completion signal when the end is reached.
 */
package app.offer

import android.text.format.DateUtils
import app.settings.SettingsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class CountdownTimerJob(private val viewModel: InAppPurchaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A page opened without an end time has no countdown.
        val startTime = SettingsProvider.getInstance().getOfferOneTimeEndTime() ?: return
        var currentTime = LocalDateTime.now()

        while (currentTime.isBefore(startTime)) {
            // The clock is read once; each pass adds one second rather than re-reading it.
            currentTime = currentTime.plusSeconds(1L)
            val duration = Duration.between(currentTime, startTime)
            // Remaining time in milliseconds
            val timeRemaining = Math.addExact(Math.multiplyExact(1000L, duration.seconds), (duration.nano / 1000000).toLong())

            // With 89.4 s left, this formats 89 s as "01:29".
            val warningTime = DateUtils.formatElapsedTime(timeRemaining / 1000L)
            viewModel.retryLimit.emit(warningTime)

            delay(1000)
        }
        viewModel.pendingPurchase.emit(Unit)
    }
}
