package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts the pushes of the app on its own channel, which it creates; each push gets a new id, so
 * one does not replace another.
 */
class NotificationSender(val context: Context) {
    val channelId = CHANNEL_ID
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Each read takes the next id, 1, 2, 3 and so on, shared by all senders in the process.
     */
    val notificationId: Int get() = nextId.incrementAndGet()

    init {
        // Channels exist only from API 26; before that, notifications post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again keeps the user's settings for it.
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "notifications"
        private val nextId = AtomicInteger()
    }
}
