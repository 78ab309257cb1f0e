package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import appearance.AppearanceManager
import callback.DismissCallback
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import app.binding.ReviewItemHolder as RateUsBottomSheetDialogBinding

class RateUsBottomSheetDialogFragment : BaseBottomSheetDialogFragment<RateUsBottomSheetDialogBinding>() {

    override val layoutId: Int
        get() = R.layout.zendavia_dialog_fragment_rate_us

    /**
     * A plain field: lost when the fragment is recreated, leaving it null.
     */
    var dismissCallback: DismissCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appearances = AppearanceManager.getInstance()
        val binding = this.binding
        binding.primaryButton.setOnClickListener {
            // The float rating is truncated, so 3.5 stars sends 3.
            LanguageUtil.sendPreference(
                context = binding.root.context,
                rating = binding.ratingBar.rating.toInt(),
            )
            dismiss()
            appearances.updateRateUsBottomSheetAppearance(cancelled = false)
        }

        // Only this button records the sheet as cancelled; the other two record it as not
        // cancelled.
        binding.secondaryButton.setOnClickListener {
            dismiss()
            AppearanceManager.getInstance().updateRateUsBottomSheetAppearance(cancelled = true)
        }

        binding.tertiaryButton.setOnClickListener {
            dismiss()
            AppearanceManager.getInstance().updateRateUsBottomSheetAppearance(cancelled = false)
        }

        // The image follows every rating change, whether from the user or set in code.
        binding.ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            this.binding.rateImage.setRate(rating)
        }

    }

    /**
     * Runs on every dismissal, including back press and outside taps, not only the buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object {
        val TAG = RateUsBottomSheetDialogFragment::class.java.name + ".TAG"
    }


}
