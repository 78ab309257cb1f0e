package com.zendavia.jedy_core_sdk.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.interstitial.ManagerProvider
import app.settings.SettingsProvider
import com.zendavia.jedy_core_sdk.data.models.ConfigKey

object LanguageUtil {
    /**
     * Sends the user's star rating on: four stars and more open the app's store page, fewer open
     * a feedback mail to the support address.
     */
    fun sendPreference(context: Context, rating: Int) {
        // Leaving for the store or the mail app would otherwise count as an app switch.
        ManagerProvider.getManager(context).skipNextCheck = true
        // Four is the cut: a rating of 4 or 5 goes to the store, 1 to 3 to the mail.
        val intent = if (rating >= 4) {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        } else {
            val email = SettingsProvider.getInstance().cache.getProperty(ConfigKey.SUPPORT_EMAIL)
            // The support address is read from the cached config at the moment of sending.
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        }
        try {
            // NEW_TASK is needed because the context may be the application context, as the
            // feedback job passes.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app can open the link.
        }
    }
}
