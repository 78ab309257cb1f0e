/*
 * Supplies one of the activity's view-model lookup objects when invoked, with the kind fixed at
 * construction choosing among factory, store and creation extras.
 */
package app.offer

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity

// kind 0: factory, 1: store, otherwise: creation extras
class ActivityViewModelProvider(
   private val offerOneTimePageActivity: OfferOneTimePageActivity,
   private val kind: Int
): Function0<Any> {
   override fun invoke(): Any = when (kind) {
       0 -> offerOneTimePageActivity.defaultViewModelProviderFactory
       1 -> offerOneTimePageActivity.viewModelStore
       else -> offerOneTimePageActivity.defaultViewModelCreationExtras
   }
}
