/*
 * Lists files found on device storage and lets the user pick a receiver by scanning a code. When
 * file-management permission is already granted the list loads at once; otherwise a status page
 * offers a button that requests it and then loads. Loading runs getFileInfoBySuffix on an IO
 * coroutine through run(), then posts the UI update after 500 ms. The scan button asks for camera
 * permission and opens the scanner. A non-empty scan result is handed to WirelessSendProActivity
 * and this screen closes.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessFileAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.util.DocumentFileUtils
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 * @ Description  发送文件
 * </pre>
 */
class WirelessSendFileActivity :
    BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(),
    Runnable, StatusAction {
    private val fileAdapter: WirelessFileAdapter by lazy { WirelessFileAdapter(this) }
    /**
     * One-entry list shared by the startup check and the retry button, so both test and request
     * the same permission.
     */
    private val permissions = mutableListOf(Permission.MANAGE_EXTERNAL_STORAGE)

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun initView() {
        title = "文件传输"
        binding.recycleView.apply {
            adapter = fileAdapter
            layoutManager = LinearLayoutManager(this@WirelessSendFileActivity)
        }
        //判断是否有文件管理权限，有：显示文件，否：显示申请权限页面
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            showLayout(
                R.drawable.ic_phone_send_apk_permission,
                R.string.phone_send_apk_permission,
                "点击授权",
                object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        // When the permission is granted, this loads the list the same way as the
                        // already-granted path does.
                        requestPermission(this@WirelessSendFileActivity, permissions) { getData() }
                    }
                },
            )
        }

        binding.floatingView.setOnClickListener {
            //打开扫码
            requestPermission(this, mutableListOf(Permission.CAMERA)) {
                val intent = Intent(this, CaptureActivity::class.java)
                startActivity.launch(intent)
            }
        }
    }

    fun getData() {
        showLoading(R.raw.animation_loading)
        // run() does the storage read here, off the main thread; it is the same method that backs
        // the Runnable interface.
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    override fun run() {
        //读取文件
        val listFile = DocumentFileUtils.getFileInfoBySuffix()
        // The list is applied after a 500 ms delay, so the loading animation shows and the
        // fall-down layout animation plays on the new items.
        postDelayed({ //播放列表动画
            binding.recycleView.run {
                //回到顶部
                scrollToPosition(0)
                fileAdapter.refreshData(listFile)
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    this@WirelessSendFileActivity,
                    R.anim.layout_fall_down
                )
                scheduleLayoutAnimation()
                // The scan button is made visible only when at least one file was found; an empty
                // result shows the empty state and leaves the button as the layout set it.
                if (listFile.isEmpty()) {
                    showEmpty()
                } else {
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }
        }, 500)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    val startActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A missing extra becomes an empty string, which returns without navigating and
                // keeps this screen open.
                val code = it.data?.getStringExtra("codedContent") ?: ""
                if (code.isEmpty()) return@registerForActivityResult
                WirelessSendProActivity.start(this, code)
                finish()
            }
        }

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }
}
