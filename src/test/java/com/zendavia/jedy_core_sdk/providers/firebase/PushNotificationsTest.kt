/*
 * Feeds hand-built push messages into a Robolectric instance of the messaging service and reads
 * back what the shadowed notification manager holds. It checks the title, text, icon, colour and
 * channel, and the rules for data-only messages and for the notification permission. It also
 * covers an older API level, the fallback when the manifest colour entry is missing, and a new
 * token reaching the preferences store. The permission is granted before each test, so a test that
 * wants it absent must deny it itself.
 */
package com.zendavia.jedy_core_sdk.providers.firebase

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.billing.StoreSupport
import com.galrilix.smart.gpslocation.share.compass.R
import com.google.firebase.messaging.RemoteMessage
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import notifications.NotificationSender
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a fresh test instance per test, so each test gets its own service, and
     * notifications posted in one test are not counted in another.
     */
    private val service = Robolectric.buildService(JedyMessagingService::class.java).create().get()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Builds a message straight from bundle entries. Keys under the gcm.n. prefix are how the
     * bundle carries the notification part, its title and its body.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    /**
     * gcm.n.e set to 1 marks the bundle as carrying a notification. The data-only test shows that
     * without it nothing is posted.
     */
    private fun hello() = message("gcm.n.e" to "1", "gcm.n.title" to "Hello", "gcm.n.body" to "World")

    private fun posted(): List<Notification> = shadowOf(manager).allNotifications

    @Test
    fun aMessageIsShownWithItsTextsIconAndColour() {
        service.onMessageReceived(hello())
        val notification = posted().single()
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        assertEquals(ContextCompat.getColor(app, R.color.notification_accent), notification.color)
        assertEquals(NotificationSender.CHANNEL_ID, notification.channelId)
    }

    @Test
    fun dataOnlyMessagesAreShownOnlyWhenMarkedAsNotifications() {
        // Custom data with no gcm.n.e flag posts nothing. Adding the flag and a title to the same
        // data makes the message show.
        service.onMessageReceived(message("score" to "5"))
        assertEquals(0, posted().size)
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Score", "score" to "5"))
        assertEquals("Score", posted().single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun nothingIsPostedWithoutThePermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(hello())
        assertEquals(0, posted().size)
    }

    @Test
    fun beforeAndroid13AnotherDisabledChannelDoesNotBlockThePush() {
        val sdk = Build.VERSION.SDK_INT
        // API 27 is below Android 13, where the notification permission is asked for at run time.
        // The channel created next is disabled, yet the message must still post. The real value is
        // put back in finally because SDK_INT is a static field that later tests in the same run
        // would see.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        try {
            manager.createNotificationChannel(NotificationChannel("other", "Other", NotificationManager.IMPORTANCE_NONE))
            service.onMessageReceived(hello())
            assertEquals(1, posted().size)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun withoutTheManifestStyleTheFallbackIconShowsWithNoColour() {
        // Removing the colour entry from the app's manifest metadata makes the service use a
        // different icon resource than in the first test and leave the colour at its default.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .remove("com.google.firebase.messaging.default_notification_color")
        service.onMessageReceived(hello())
        val notification = posted().single()
        assertEquals(0x7f080155, notification.smallIcon.resId)
        assertEquals(Notification.COLOR_DEFAULT, notification.color)
    }

    @Test
    fun aNewTokenIsStored() {
        service.onNewToken("token-42")
        // The write is not awaited by onNewToken, so the preferences flow is polled until its
        // stored token matches instead of being read once.
        StoreSupport.await { runBlocking { app.zendaViaPreferences.data.first().fcmToken } == "token-42" }
    }
}

