/*
 * Fragment base class that inflates its ViewBinding in onCreateView. Once the view exists, it
 * creates the view model and calls initView. Unlike the activity base, it closes the loading
 * dialog through WaitDialog's static dismiss rather than through a kept instance.
 */
package com.evraria.lib_base.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseViewModelFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        initView(view)
    }

    fun hideLoadingDialog() {
        WaitDialog.dismiss()
    }
}
