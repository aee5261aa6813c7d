/*
 * Lists the installed apps once an installed-apps permission is granted, then lets the user scan a
 * QR code and go on to a sending screen with its contents. initView sets up the list and either
 * loads at once or shows a status layout whose button asks for the permission first. getData shows
 * a loading animation and calls run on an IO coroutine. run gathers the app list there and hands
 * the view updates to a callback delayed by 500 ms. The scan result comes back through a launcher
 * held in a field.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessApkAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.util.ApkInfosUtils
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendApkActivity :
    BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(), StatusAction, Runnable,
    HandlerAction {

    /**
     * Made lazily, so the adapter is first built when initView attaches it to the list.
     */
    private val apkAdapter by lazy {
        WirelessApkAdapter(this)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    /**
     * Kept as a list because both XXPermissions.isGranted and requestPermission take a list of
     * permissions.
     */
    private val permissions = mutableListOf("com.android.permission.GET_INSTALLED_APPS")


    override fun initView() {
        setTitle("应用传输")
        binding.recycleView.apply {
            adapter = apkAdapter
            layoutManager = LinearLayoutManager(this@WirelessSendApkActivity)
        }
        // Without the permission, loading waits until the user taps the status layout button and
        // grants it.
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else showLayout(
            R.drawable.ic_phone_send_apk_permission,
            R.string.phone_send_apk_permission,
            "点击授权",
            object : StatusLayout.OnRetryListener {
                override fun onRetry(layout: StatusLayout) {
                    //申请权限
                    requestPermission(this@WirelessSendApkActivity, permissions) {
                        getData()
                    }
                }
            }
        )

        binding.floatingView.setOnClickListener {
            // The scanner only opens once camera permission is granted.
            requestPermission(this, mutableListOf(Manifest.permission.CAMERA)) {
                val intent = Intent(this, CaptureActivity::class.java)
                startActivity.launch(intent)
            }
        }
    }

    fun getData() {
        showLoading(R.raw.animation_loading)
        // run collects the apps on an IO thread, and views are only touched inside its delayed
        // callback.
        lifecycleScope.launch(Dispatchers.IO) {
            //子线程
            this@WirelessSendApkActivity.run()
        }
    }

    override fun run() {
        val appList = ApkInfosUtils.getAllInstalledApkInfo(this@WirelessSendApkActivity)

        //延迟0.5秒再刷新列表
        postDelayed({
            // Scrolling back to the top and replaying the fall-down animation happen on every
            // refresh, including after a retry.
            binding.recycleView.apply {
                scrollToPosition(0)
                apkAdapter.refreshData(appList)
                layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(
                        this@WirelessSendApkActivity,
                        R.anim.layout_fall_down
                    )
                scheduleLayoutAnimation()
            }

            // With no apps found, the empty state shows and the scan button keeps its current
            // visibility.
            if (appList.isEmpty()) {
                showEmpty()
            } else {
                showComplete()
                binding.floatingView.visibility = View.VISIBLE
            }

        }, 500)
    }

    override fun getStatusLayout() = binding.statusLayout

    /**
     * Registered as a property, so the launcher exists before the activity starts, as the result
     * API needs.
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val content = it.data?.getStringExtra("codedContent") ?: ""
            // A missing or empty codedContent extra leaves this screen open and does nothing.
            if (content.isEmpty()) return@registerForActivityResult
            WirelessSendProActivity.start(this, content)
            // Finishing here means Back from the sending screen skips this list.
            finish()
        }
    }
}
