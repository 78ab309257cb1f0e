// Stand-in for Firebase's EnhancedIntentService intent handling as app/task/TaskRunnable (kind 15)
// calls it.
package app.textinput

import android.content.Intent

fun interface IntentHandler {
    fun handle(intent: Intent)
}
