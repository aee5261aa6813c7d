/*
 * Lists files from DocumentFileUtils.getFileInfoBySuffix in a RecyclerView, gated on the
 * MANAGE_EXTERNAL_STORAGE permission. initView binds the adapter and checks that permission. If it
 * is missing, the empty view requests it on tap and then loads; otherwise it loads at once.
 * initData runs the file scan off the main thread and hands the result to the adapter on the UI
 * thread. The MainScope is cancelled in onDestroy.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessFileAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessFileBinding
import com.evraria.module_wireless_ransmission.util.DocumentFileUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WirelessFileFragment : BaseViewModelFragment<FragmentWirelessFileBinding, BaseViewModel>() {


    override fun createViewBinding(): FragmentWirelessFileBinding {
        return FragmentWirelessFileBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    private val scope = MainScope()

    private val fileAdapter by lazy { WirelessFileAdapter(requireContext()) }
    private val permissions = mutableListOf(
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    )

    override fun initView(view: View) {
        binding.rvFile.adapter = fileAdapter
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        // Checked once at view creation; it picks the empty view's text and whether a tap requests
        // access.
        val isGranted = XXPermissions.isGranted(requireActivity(), permissions)
        val itemView =
            AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvFile, false)
        if (!isGranted) {
            itemView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            itemView.root.setOnClickListener {
                // The load starts from requestPermission's callback, not directly from the click.
                requestPermission(this, permissions) {
                    initData()
                }
            }
        } else {
            this.initData()
            itemView.tvPermission.text = "空空如也哦~"
        }
        // The inflated view becomes the adapter's empty state whether or not permission was held.
        fileAdapter.setNullView(itemView)
    }


    private fun initData() {
        // The scan can be slow, so it runs on Dispatchers.IO inside the cancellable scope.
        scope.launch(Dispatchers.IO) {
            WaitDialog.show("文件较多，请耐心等候...")
            val fileInfoBySuffix = DocumentFileUtils.getFileInfoBySuffix()
            // The result is applied on the UI thread, even when the scan returned nothing.
            ThreadUtils.runOnUiThread {
                hideLoadingDialog()
                WaitDialog.dismiss()
                fileAdapter.refreshData(fileInfoBySuffix)
            }
        }
    }

    /**
     * Cancels a scan still running once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }


}
