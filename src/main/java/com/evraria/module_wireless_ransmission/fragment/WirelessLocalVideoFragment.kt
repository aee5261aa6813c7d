/*
 * Shows the device's local videos in a RecyclerView, gated on the video-reading permission.
 * initView checks the permission once and picks both the layout and the placeholder view from that
 * result. With the permission it loads at once; without it, loading waits until the user taps the
 * placeholder and the permission request calls back. initData opens a wait dialog, asks
 * PictureSelectUtils.videoDataSource for the list, and then on the UI thread switches to a
 * 3-column grid, closes the dialog and hands the list to the adapter.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessLocalVideoBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class WirelessLocalVideoFragment : BaseViewModelFragment<FragmentWirdlessLocalVideoBinding, BaseViewModel>() {

    private val videoAdapter by lazy { WirelessLocalVideoAdapter(requireContext()) }
    private val scope = MainScope()
    /**
     * The same list goes to both XXPermissions.isGranted and requestPermission, so the initial
     * check and the later request cover the same permission.
     */
    private val permissions = mutableListOf("android.permission.READ_MEDIA_VIDEO")

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirdlessLocalVideoBinding {
        return FragmentWirdlessLocalVideoBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        val granted = XXPermissions.isGranted(requireActivity(), permissions)
        binding.rvVideo.adapter = videoAdapter
        if (granted) {
            binding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            // Without permission only the placeholder is shown, in a single-column list; initData
            // later replaces this with the grid.
            binding.rvVideo.layoutManager = LinearLayoutManager(requireContext())
        }
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.root, false)
        if (!granted) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                // Data is fetched only from the callback passed to requestPermission, so nothing
                // loads until the user taps the placeholder.
                this.requestPermission(permissions) {
                    initData()
                }
            }
        } else {
            initData()
            nullView.tvPermission.text = "空空如也哦~"
        }
        videoAdapter.setNullView(nullView)
    }

    private fun initData(){
        WaitDialog.show("请稍后...")
        // The result is wrapped in runOnUiThread, so the layout, dialog and adapter updates run on
        // the UI thread whichever thread delivers the list.
        with(PictureSelectUtils) { this@WirelessLocalVideoFragment.videoDataSource { list ->
            ThreadUtils.runOnUiThread {
                binding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
                WaitDialog.dismiss()
                videoAdapter.refreshData(list)
            }
        } }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
