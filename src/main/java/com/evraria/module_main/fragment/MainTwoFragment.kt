/*
 * Tab fragment that lists six transfer categories as buttons in the llBtn container of the
 * wireless transmission layout. Each button opens its own send activity through
 * addActivityButtons. Buttons appear in argument order: contacts, pictures, video, audio, apps,
 * then files. A plain BaseViewModel is enough, as the fragment keeps no state of its own.
 */
package com.evraria.module_main.fragment

import android.view.View
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendApkActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAudioActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendContactsActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendFileActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessTransmissionBinding

/**
 * 按类型传输
 */
class MainTwoFragment : BaseViewModelFragment<FragmentWirelessTransmissionBinding, BaseViewModel>() {

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirelessTransmissionBinding =
        FragmentWirelessTransmissionBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        // Each pair maps a button label to the activity class it starts, so adding a pair adds a
        // button.
        binding.llBtn.addActivityButtons(
            "联系人传输" to WirelessSendContactsActivity::class.java,
            "图片传输" to WirelessSendAlbumActivity::class.java,
            "视频传输" to WirelessSendVideoActivity::class.java,
            "音频传输" to WirelessSendAudioActivity::class.java,
            "应用传输" to WirelessSendApkActivity::class.java,
            "文件传输" to WirelessSendFileActivity::class.java
        )
    }
}
