/*
 * Home tab fragment that fills the binding's llBtn container with two buttons, one opening the
 * send activity and one the receive activity. The extension below creates one Button per
 * text-to-activity pair, in the given order. On click, each button starts its activity with an
 * explicit Intent built from the container's context. MainTwoFragment reuses the same extension.
 */
package com.evraria.module_main.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_wireless_ransmission.activity.WirelessReceiverQrActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendActivity
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessTransmissionBinding

/**
 * 首页：发送文件、接收文件
 */
class MainHomeFragment : BaseViewModelFragment<FragmentWirelessTransmissionBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirelessTransmissionBinding =
        FragmentWirelessTransmissionBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.llBtn.addActivityButtons(
            "发送文件" to WirelessSendActivity::class.java,
            "接收文件" to WirelessReceiverQrActivity::class.java
        )
    }
}

/**
 * 每个页面一个按钮，点击打开对应页面
 */
internal fun LinearLayout.addActivityButtons(vararg buttons: Pair<String, Class<out Activity>>) {
    // An empty vararg adds no buttons.
    buttons.forEach { (text, activity) ->
        val button = Button(context)
        button.text = text
        button.setOnClickListener { context.startActivity(Intent(context, activity)) }
        addView(button)
    }
}
