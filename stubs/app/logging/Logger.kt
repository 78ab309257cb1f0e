// Stand-in for WorkManager's Logger as app/task/TaskRunnable (kind 3) logs through it.
package app.logging

import android.util.Log

class Logger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }
}
