/*
 * Lists the device's audio files once the audio-read permission is granted. initView attaches the
 * adapter and an empty-state view. If the permission is already held it loads right away;
 * otherwise tapping the empty view requests it and loads after the grant. initData shows a wait
 * dialog, asks PictureSelectUtils for the audio entries, and in its callback refreshes the adapter
 * and closes the dialog on the UI thread.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessAudioBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class WirelessAudioFragment : BaseViewModelFragment<FragmentWirelessAudioBinding, BaseViewModel>() {
    private val audioAdapter by lazy { WirelessAudioAdapter(requireContext()) }
    private val scope: CoroutineScope = MainScope()
    private val permissions = mutableListOf("android.permission.READ_MEDIA_AUDIO")

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirelessAudioBinding =
        FragmentWirelessAudioBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.rvAudio.adapter = audioAdapter
        binding.rvAudio.layoutManager = LinearLayoutManager(requireContext())
        val isHasPermissions = XXPermissions.isGranted(requireActivity(), permissions)
        // Inflated against the list without being attached, so it picks up the list's layout
        // params and the adapter decides when to show it.
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvAudio, false)

        if (!isHasPermissions) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                requestPermission(this@WirelessAudioFragment, permissions) {
                    initData()
                }
            }
        } else {
            this.initData()
            nullView.tvPermission.text = "空空如也哦~"
        }

        // The adapter receives this view in both branches, after its text and any click handler
        // have been set above.
        audioAdapter.setNullView(nullView)
    }

    fun initData() {
        WaitDialog.show("请稍后...")
        with(PictureSelectUtils) { audioDataSource {
            // The callback's thread is not assumed, so the adapter refresh and dialog dismissal
            // are posted to the main thread.
            ThreadUtils.runOnUiThread {
                audioAdapter.refreshData(it)
                WaitDialog.dismiss()
            }
        } }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
