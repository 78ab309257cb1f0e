/*
 * Context callback whose invoke ignores its argument and does nothing.
 */
package app.datastore

import android.content.Context

/** No-op Context action */
internal object ContextNoOpAction : (Context) -> Unit {
    override fun invoke(it: Context) {
    }
}
