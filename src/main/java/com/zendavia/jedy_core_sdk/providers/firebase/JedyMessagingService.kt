/*
 * Receives Firebase Cloud Messaging callbacks. For a message with a notification payload, it
 * builds a NotificationCompat notification on the sender's channel and posts it under the sender's
 * notification id. For a refreshed token, it hands the token to NotificationsManager on a
 * background coroutine. NotificationSender and NotificationsManager are each built lazily on first
 * use, with this service as their context, and then reused while the service lives. Before
 * posting, the code checks whether the user allows notifications; on any refusal it logs an error
 * and returns without posting.
 */
package com.zendavia.jedy_core_sdk.providers.firebase

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zendavia.jedy_core_sdk.R
import kotlinx.coroutines.launch
import notifications.MessagingScope
import notifications.NotificationSender
import notifications.NotificationStyle
import java.util.Collections

class JedyMessagingService : FirebaseMessagingService() {

    /**
     * Built on its first read, which happens only inside the coroutine launched by onNewToken;
     * NONE mode adds no locking around that first read.
     */
    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) { NotificationsManager(this) }
    /**
     * Built on the first message that carries a notification payload; it then supplies the
     * context, channel id, notification id and manager used for posting.
     */
    private val notificationSenderLazy = lazy(LazyThreadSafetyMode.NONE) { NotificationSender(this) }

    override fun onMessageReceived(message: RemoteMessage) {
        // A data-only message has a notification only when its params mark it as one (the
        // message builds it then); otherwise nothing is shown.
        val notification = message.notification
        // A message without a notification payload skips this block, so nothing is posted for it.
        if (notification != null) {
            val sender = notificationSenderLazy.value
            // A missing title or body becomes an empty string rather than null.
            val title = notification.title.orEmpty()
            val text = notification.body.orEmpty()
            val context = sender.context

            // Small icon and accent colour declared for Firebase notifications in the manifest
            val style = runCatching {
                // Any failure in this block is caught by runCatching and leaves style null. This
                // covers a failed package lookup, or a colour id of 0 from a missing entry that
                // makes getColor throw.
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData
                val icon = metaData?.getInt("com.google.firebase.messaging.default_notification_icon", 0)
                val colorRes = metaData?.getInt("com.google.firebase.messaging.default_notification_color", 0)
                // Both values are null only when the application has no meta-data bundle; a
                // missing key still yields 0.
                if (icon != null && colorRes != null) {
                    NotificationStyle(icon, ContextCompat.getColor(context, colorRes))
                } else {
                    null
                }
            }.getOrNull()

            val builder = NotificationCompat.Builder(sender.context, sender.channelId)
            builder.setContentTitle(title).setContentText(text)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // With no style, the SDK's fallback drawable becomes the small icon and no accent
            // colour is set.
            builder.setSmallIcon(style?.icon ?: R.drawable.ic_notification_fallback)
            if (style != null) {
                builder.setColor(style.color)
            }
            // Auto-cancel removes the notification when the user taps it.
            builder.setAutoCancel(true)
            // The notification is built before the checks below, so an early return discards it
            // unposted.
            val builtNotification = builder.build()

            // Before Android 13 notifications are blocked when disabled globally, per channel or per channel group
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val managerCompat = NotificationManagerCompat.from(context)
                // This covers the app-wide switch in system settings.
                if (!managerCompat.areNotificationsEnabled()) {
                    Log.e("NotificationsManager", "Unable to send notification disabled by user")
                    return
                }
                val manager = context.getSystemService(NotificationManager::class.java)!!
                // Channels exist only from API 26; older devices get an empty list and skip the
                // loop. Only the sender's own channel is checked.
                val channels = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // listOfNotNull yields an empty list when no channel with this id exists, so
                    // an unknown channel blocks nothing.
                    listOfNotNull(manager.getNotificationChannel(sender.channelId))
                } else {
                    Collections.emptyList<NotificationChannel>()
                }
                for (channel in channels) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // The sender's channel at IMPORTANCE_NONE stops the send.
                    if (sdkInt >= Build.VERSION_CODES.O && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        Log.e("NotificationsManager", "Unable to send notification disabled by user")
                        return
                    }
                    // The group check uses the channel's own group id. A group that is not found,
                    // or one not marked blocked, lets the send go on.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        val groupId = channel.group
                        val group: NotificationChannelGroup? = if (sdkInt >= Build.VERSION_CODES.P) {
                            manager.getNotificationChannelGroup(groupId)
                        } else if (sdkInt >= Build.VERSION_CODES.O) {
                            val groups = if (sdkInt >= Build.VERSION_CODES.O) {
                                manager.notificationChannelGroups
                            } else {
                                Collections.emptyList<NotificationChannelGroup>()
                            }
                            groups.firstOrNull { it.id.equals(groupId) }
                        } else {
                            null
                        }
                        if (group != null && group.isBlocked) {
                            Log.e("NotificationsManager", "Unable to send notification disabled by user")
                            return
                        }
                    }
                }
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Log.e("NotificationsManager", "Unable to send notification disabled by user")
                return
            }

            // With no tag, posting an id that is already shown replaces that notification.
            sender.notificationManager.notify(sender.notificationId, builtNotification)
        }
    }

    override fun onNewToken(token: String) {
        // Registration runs in MessagingScope.scope, so onNewToken returns at once, before
        // registerToken finishes.
        MessagingScope.scope.launch {
            helperLazy.value.registerToken(token)
        }
    }

}
