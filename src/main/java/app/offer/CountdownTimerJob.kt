package app.offer

import android.text.format.DateUtils
import app.settings.AppPreferenceRepository
import kotlinx.coroutines.delay

class CountdownTimerJob(private val viewModel: InAppPurchaseViewModel) {
    suspend fun run() {
        val startTime = AppPreferenceRepository.instance().getOfferOneTimeEndTime2()
        var currentTime = T6.f_2.c0()

        // The loop ticks once a second until the current time reaches the stored end time, then
        // emits the finish signal once.
        while (currentTime.b0(startTime)) {
            currentTime = currentTime.g0(1L)
            val duration = T6.c_2.a(currentTime, startTime)
            // Remaining time in milliseconds
            val timeRemaining = S6.b_2.u(S6.b_2.w(1000L, duration.b), (duration.c / 1000000).toLong())

            // formatElapsedTime takes seconds, so 125000 ms becomes 125 s and is shown as "02:05".
            val warningTime = DateUtils.formatElapsedTime(timeRemaining / 1000L)
            viewModel.countdownTextFlow.emit(warningTime)

            delay(1000)
        }
        viewModel.countdownFinishedFlow.emit(Unit)
    }
}
