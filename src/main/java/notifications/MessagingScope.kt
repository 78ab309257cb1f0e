package notifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Where the messaging service's work runs after its callback has returned. */
object MessagingScope {
    /**
     * SupervisorJob: one failed job does not cancel the others.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
