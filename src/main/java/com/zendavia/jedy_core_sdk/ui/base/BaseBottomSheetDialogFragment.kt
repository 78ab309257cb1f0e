/*
 * A base bottom sheet that inflates its data-bound layout in onCreateView, ties the binding to the
 * view's lifecycle and drops it in onDestroyView, so subclasses reach views through binding only
 * while a view exists.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose view is the data-bound layout [layoutId]; [binding] is there from
 * onCreateView until onDestroyView.
 */
abstract class BaseBottomSheetDialogFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {
    abstract val layoutId: Int

    private var _binding: B? = null
    val binding: B
        get() = _binding ?: throw IllegalStateException("The view of ${javaClass.simpleName} is not created")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        // The view's lifecycle, not the fragment's, so LiveData bindings stop updating once the
        // view is destroyed.
        created.lifecycleOwner = viewLifecycleOwner
        _binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
