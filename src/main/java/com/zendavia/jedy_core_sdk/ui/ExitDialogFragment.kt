/*
 * Shows the exit confirmation as a bottom sheet whose layout id is handed to the base class; its
 * single button just closes the sheet.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.view.View
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.base.BaseBottomSheetDialogFragment
import app.binding.ExitDialogBinding

class ExitDialogFragment : BaseBottomSheetDialogFragment<ExitDialogBinding>() {

    override val layoutId: Int
        get() = R.layout.zendavia_dialog_fragment_exit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding.button.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Tag for adding or finding this fragment in a FragmentManager.
         */
        public val TAG = ExitDialogFragment::class.java.name + ".TAG"
    }


}
