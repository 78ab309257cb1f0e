package core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.interstitial.ManagerProvider
import kotlinx.coroutines.launch

/**
 * The SDK's entry to the host app: leaves an SDK screen for the app's home activity, the one the
 * home_activity_class_name setting names. The home activity reads neither start flag.
 */
class SdkManager private constructor(private val appContext: Context) {

    fun launchMainActivity(context: Activity, fromSplash: Boolean, fromPushNotification: Boolean) {
        val controller = ManagerProvider.getManager(appContext)
        // Class.forName throws ClassNotFoundException when the configured name matches no class.
        val intent = Intent(context, Class.forName(controller.resolveHomeActivityName(context)))
        context.startActivity(intent)
        // Launched in the process scope, so the flag write outlives the finished activity.
        ProcessLifecycleOwner.get().lifecycleScope.launch { controller.repository.setFirstOpenFlag() }
        context.finish()
    }

    companion object {
        @Volatile
        private var instance: SdkManager? = null

        /**
         * Double-checked: Volatile makes the instance visible across threads, and only the
         * application context is kept.
         */
        fun getInstance(context: Context): SdkManager =
            instance ?: synchronized(this) { instance ?: SdkManager(context.applicationContext).also { instance = it } }
    }
}
