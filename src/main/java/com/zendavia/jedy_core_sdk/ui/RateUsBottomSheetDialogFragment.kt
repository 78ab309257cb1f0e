/*
 * Shows the rate-us bottom sheet. The rating bar updates the rate image and forwards each change
 * to RateUsRatingListener. Three buttons submit, dismiss through a listener, or simply close the
 * sheet. After each button's action, AppearanceManager is told whether the sheet counts as
 * cancelled, and only the secondary button reports true. Every dismissal invokes dismissCallback
 * from onDismiss.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import app.callback.RatingCallback
import app.offer.RateUsDismissListener
import app.offer.RateUsRatingListener
import app.offer.RateUsSubmitListener
import app.settings.AppPreferenceRepository
import appearance.AppearanceManager
import callback.DismissCallback
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import app.binding.RateUsBottomSheetDialogBinding

class RateUsBottomSheetDialogFragment : BaseBottomSheetDialogFragment<RateUsBottomSheetDialogBinding>() {

    override val layoutId: Int
        get() = R.layout.zendavia_dialog_fragment_rate_us

    /**
     * Invoked from onDismiss on each dismissal; when null, no one is notified.
     */
    var dismissCallback: DismissCallback? = null

    /** Called once when the user rates high; cleared after that call. */
    @JvmField
    var ratingCallback: RatingCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appearances = AppearanceManager.getInstance()
        val binding = this.binding
        binding.primaryButton.setOnClickListener {
            // Stores the rating and sends it on: high to the store listing, low to a feedback mail.
            RateUsSubmitListener(binding, this, AppPreferenceRepository.instance!!).onClick(it)
            appearances.updateRateUsBottomSheetAppearance(cancelled = false)
        }

        binding.secondaryButton.setOnClickListener {
            // Only this button reports the sheet to AppearanceManager as cancelled.
            RateUsDismissListener(this, 0).onClick(it)
            AppearanceManager.getInstance().updateRateUsBottomSheetAppearance(cancelled = true)
        }

        binding.tertiaryButton.setOnClickListener {
            // Closing here still leads to onDismiss and so to dismissCallback; the sheet is
            // recorded as not cancelled.
            dismiss()
            AppearanceManager.getInstance().updateRateUsBottomSheetAppearance(cancelled = false)
        }

        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            this.binding.rateImage.setRate(rating)
            // Any star enables the Rate button.
            RateUsRatingListener(this).onRatingChanged(ratingBar, rating, fromUser)
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class's dismissal handling; with no callback set, nothing more
        // happens.
        dismissCallback?.invoke()
    }

    companion object {
        val TAG = RateUsBottomSheetDialogFragment::class.java.name + ".TAG"
    }


}
