/*
 * Profile tab fragment that reuses the wireless transmission layout binding. It appends to the
 * llBtn container one TextView with the app name and version name, both read through AppUtils.
 */
package com.evraria.module_main.fragment

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessTransmissionBinding

/**
 * 我的：应用名称和版本
 */
class MainMineFragment : BaseViewModelFragment<FragmentWirelessTransmissionBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirelessTransmissionBinding =
        FragmentWirelessTransmissionBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        val info = TextView(requireContext())
        // For example, the name Foo and the version 1.2 give the text Foo v1.2.
        info.text = "${AppUtils.getAppName()} v${AppUtils.getAppVersionName()}"
        binding.llBtn.addView(info)
    }
}
