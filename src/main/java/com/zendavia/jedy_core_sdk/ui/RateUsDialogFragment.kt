/*
 * Shows a title-less rate-us dialog styled by Theme_JedyAppSdk_Dialog, whose three controls each
 * close it. The close button and the right icon also report the dialog to AppearanceManager as
 * cancelled. The action button only dismisses. Any dismissal invokes dismissCallback from
 * onDismiss.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import appearance.AppearanceManager
import callback.DismissCallback
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.base.BaseDialogFragment
import app.binding.RateUsDialogBinding

class RateUsDialogFragment : BaseDialogFragment<RateUsDialogBinding>() {

    override val layoutId: Int
        get() = R.layout.zendavia_dialog_fragment_rate_us_filter

    var dismissCallback: DismissCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate rather than onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.Theme_JedyAppSdk_Dialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appearances = AppearanceManager.getInstance()
        val binding = this.binding
        binding.closeButton.setOnClickListener {
            dismiss()
            appearances.updateRateUsDialogAppearance(cancelled = true)
        }

        // This behaves the same as the close button: it dismisses and reports cancelled = true.
        binding.rightIcon.setOnClickListener {
            dismiss()
            appearances.updateRateUsDialogAppearance(cancelled = true)
        }

        binding.actionButton.setOnClickListener {
            dismiss()
        }

        // This coroutine is tied to the view lifecycle; the empty block keeps it suspended until
        // the view is destroyed and does no work.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class handling for every dismissal path, but only when a callback
        // has been set.
        dismissCallback?.invoke()
    }

    companion object {
        val TAG = RateUsDialogFragment::class.java.name + ".TAG"
    }

}
