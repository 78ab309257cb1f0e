/*
 * Inflates a data-bound layout as a dialog's view and keeps the binding only while that view
 * exists. Its lifecycle owner is the view's lifecycle, so bound LiveData stops updating once the
 * view is gone.
 */
package com.zendavia.jedy_core_sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose view is the data-bound layout [layoutId]; [binding] is there from
 * onCreateView until onDestroyView.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment() {
    abstract val layoutId: Int

    private var _binding: B? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws IllegalStateException rather
     * than returning null.
     */
    val binding: B
        get() = _binding ?: throw IllegalStateException("The view of ${javaClass.simpleName} is not created")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        created.lifecycleOwner = viewLifecycleOwner
        _binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
