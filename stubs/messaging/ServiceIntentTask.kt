// Stand-in for Firebase Messaging's internal record of an intent a service is processing (see
// DeferredTask's last kind): the intent and the task that completes when it is done.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class ServiceIntentTask(@JvmField val intent: Intent) {
    @JvmField
    val completionSource = TaskCompletionSource<Void?>()
}
