package com.zendavia.jedy_core_sdk.providers.firebase

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import compat.ChannelApi26
import compat.ChannelApi28
import compat.NotificationBuilder
import compat.NotificationManagerWrapper
import compat.NotifyTask
import compat.SideChannelManager
import content.ContextSupport
import kotlinx.coroutines.launch
import notifications.MessagingScope
import notifications.NotificationSender
import notifications.NotificationStyle
import params.PushParams
import push.PushMessage
import push.PushNotification
import java.util.Collections

/**
 * Shows incoming pushes itself and hands refreshed tokens to NotificationsManager.
 */
class JedyMessagingService : FirebaseMessagingService() {

    /**
     * Built on first use only; NONE takes no lock, so first access must not race between threads.
     */
    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) { NotificationsManager(this) }
    private val notificationSenderLazy = lazy(LazyThreadSafetyMode.NONE) { NotificationSender(this) }

    override fun onMessageReceived(message: PushMessage) {
        // Data-only messages carry no notification; one is built from the bundle only when
        // PushParams marks it as a notification, otherwise nothing is shown.
        if (message.notification == null) {
            val data = message.bundle
            if (PushParams.isNotification(data)) {
                message.notification = PushNotification(PushParams(data))
            }
        }
        val notification = message.notification
        if (notification != null) {
            val sender = notificationSenderLazy.value
            val title = notification.title.orEmpty()
            val text = notification.body.orEmpty()
            val context = sender.context

            // Small icon and accent colour declared for Firebase notifications in the manifest
            val style = runCatching {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData
                // getInt returns 0 for a missing key, so style is null only when the manifest has
                // no meta-data bundle or the lookup throws.
                val icon = metaData?.getInt("com.google.firebase.messaging.default_notification_icon", 0)
                val colorRes = metaData?.getInt("com.google.firebase.messaging.default_notification_color", 0)
                if (icon != null && colorRes != null) {
                    NotificationStyle(icon, ContextSupport.getColor(context, colorRes))
                } else {
                    null
                }
            }.getOrNull()

            val builder = NotificationBuilder(sender.context, sender.channelId)
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
            builder.contentText = NotificationBuilder.limitCharSequenceLength(text)
            // 0 is NotificationCompat.PRIORITY_DEFAULT.
            builder.priority = 0
            // Fallback icon when no manifest style was read.
            builder.notification.icon = style?.icon ?: 2131231061
            if (style != null) {
                builder.color = style.color
            }
            builder.autoCancel = true
            val builtNotification = builder.build()

            // Before Android 13 notifications are blocked when disabled globally, per channel or per channel group
            if (Build.VERSION.SDK_INT < 33) {
                val managerCompat = NotificationManagerWrapper(context)
                if (!managerCompat.areNotificationsEnabled()) {
                    Log.e("NotificationsManager", "Unable to send notification disabled by user")
                    return
                }
                val manager = managerCompat.notificationManager
                // Channels exist only from API 26; older devices get an empty list and skip the
                // loop.
                val channels = if (Build.VERSION.SDK_INT >= 26) {
                    ChannelApi26.getNotificationChannels(manager)
                } else {
                    Collections.emptyList<NotificationChannel>()
                }
                for (channel in channels) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Any of the app's channels at IMPORTANCE_NONE stops the send, not just the
                    // sender's channel.
                    if (sdkInt >= 26 && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        Log.e("NotificationsManager", "Unable to send notification disabled by user")
                        return
                    }
                    if (sdkInt >= 28) {
                        val groupId = channel.group
                        val group: NotificationChannelGroup? = if (sdkInt >= 28) {
                            ChannelApi28.getNotificationChannelGroup(manager, groupId)
                        } else if (sdkInt >= 26) {
                            val groups = if (sdkInt >= 26) {
                                ChannelApi26.getNotificationChannelGroups(manager)
                            } else {
                                Collections.emptyList<NotificationChannelGroup>()
                            }
                            groups.firstOrNull { ChannelApi26.getGroupId(it).equals(groupId) }
                        } else {
                            null
                        }
                        // A channel without a group yields null here and does not block.
                        if (group != null && group.isBlocked) {
                            Log.e("NotificationsManager", "Unable to send notification disabled by user")
                            return
                        }
                    }
                }
            } else if (ContextSupport.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                Log.e("NotificationsManager", "Unable to send notification disabled by user")
                return
            }

            val managerCompat = sender.notificationManager
            val id = sender.notificationId
            val extras = NotificationCompat.getExtras(builtNotification)
            // Side-channel notifications are queued to SideChannelManager instead of posted; the
            // system manager only cancels this id.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                val task = NotifyTask(managerCompat.context.packageName, id, builtNotification)
                // The lock ensures a single SideChannelManager is created when pushes arrive on
                // several threads.
                synchronized(NotificationManagerWrapper.sideChannelLock) {
                    if (NotificationManagerWrapper.sideChannelManager == null) {
                        NotificationManagerWrapper.sideChannelManager =
                            SideChannelManager(managerCompat.context.applicationContext)
                    }
                    NotificationManagerWrapper.sideChannelManager.handler.obtainMessage(0, task).sendToTarget()
                }
                managerCompat.notificationManager.cancel(null, id)
            } else {
                // With a null tag, posting an id that is already shown replaces that notification.
                managerCompat.notificationManager.notify(null, id, builtNotification)
            }
        }
    }

    /**
     * launch returns at once, so onNewToken does not wait for registration to finish.
     */
    override fun onNewToken(token: String) {
        MessagingScope.scope.launch {
            helperLazy.value.registerToken(token)
        }
    }

}
