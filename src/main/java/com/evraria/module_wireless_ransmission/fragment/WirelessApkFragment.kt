/*
 * Shows the apps installed on the device in a list once the install-list permission is granted.
 * initView sets up the adapter and its empty-state view. If the permission is already held it
 * loads right away; otherwise tapping the empty view requests the permission and loads only after
 * it is granted. initData reads the package info in an IO coroutine and hands the list to the
 * adapter on the UI thread. The coroutine scope is cancelled when the fragment is destroyed.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessApkAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessLocalApkBinding
import com.evraria.module_wireless_ransmission.util.ApkInfosUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WirelessApkFragment : BaseViewModelFragment<FragmentWirdlessLocalApkBinding, BaseViewModel>() {
    /**
     * Created lazily on first use in initView, because requireContext only works once the fragment
     * is attached.
     */
    private val apkAdapter by lazy { WirelessApkAdapter(requireContext()) }
    private val permissions = mutableListOf("com.android.permission.GET_INSTALLED_APPS")
    private val scope: CoroutineScope = MainScope()

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): FragmentWirdlessLocalApkBinding = FragmentWirdlessLocalApkBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.rvApk.adapter = apkAdapter
        binding.rvApk.layoutManager = LinearLayoutManager(requireContext())
        val isHasPermissions = XXPermissions.isGranted(requireActivity(), permissions)
        val nullView = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvApk, false)

        // Without the permission, the empty view becomes a tap target that requests the
        // permission, and initData runs only in the grant callback.
        if (!isHasPermissions) {
            nullView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullView.root.setOnClickListener {
                requestPermission(this@WirelessApkFragment, permissions) {
                    initData()
                }
            }
        } else {
            initData()
            nullView.tvPermission.text = "空空如也哦~"
        }

        apkAdapter.setNullView(nullView)
    }

    fun initData() {
        // Installed packages are read off the main thread; the list is applied on the UI thread
        scope.launch(Dispatchers.IO) {
            WaitDialog.show("请稍后...")
            val allInstalledApkInfo = ApkInfosUtils.getAllInstalledApkInfo(context)
            // Adapter updates and dialog dismissal must happen on the UI thread, so they are
            // posted there from the IO coroutine.
            ThreadUtils.runOnUiThread {
                WaitDialog.dismiss()
                apkAdapter.refreshData(allInstalledApkInfo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
