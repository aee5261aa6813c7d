/*
 * Shows the device's local videos in a three-column grid and leads on to a QR-code scan whose
 * result opens WirelessSendProActivity. On start, the activity checks the video-read permission:
 * if granted it loads at once, otherwise the status layout offers a button that asks for it.
 * Loading goes getData, then run on an IO coroutine, then PictureSelectUtils.videoDataSource,
 * whose callback fills the adapter after a 500 ms postDelayed. The scan button asks for camera
 * permission before launching CaptureActivity, and the startActivity launcher handles the scanned
 * text.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendVideoActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(),
    StatusAction, Runnable, HandlerAction {

    /**
     * Created on first use, so the grid set up in initView and the refresh in run share one
     * adapter.
     */
    private val videoAdapter: WirelessLocalVideoAdapter by lazy { WirelessLocalVideoAdapter(this) }

    /**
     * The same list is used both to check the permission and to request it, so the two always
     * agree.
     */
    private val permissions: MutableList<String> = mutableListOf(Permission.READ_MEDIA_VIDEO)

    override fun createViewModel() = BaseViewModel()

    override fun createViewBinding(): ActivityWirdlessImageBinding = ActivityWirdlessImageBinding.inflate(layoutInflater)

    override fun initView() {
        setTitle("视频传输")
        binding.run {
            recycleView.apply {
                adapter = videoAdapter
                layoutManager = GridLayoutManager(this@WirelessSendVideoActivity, 3)
            }
            // Without the permission the list is not loaded; the retry button on the status layout
            // requests the permission and loads the data once it is granted.
            if (XXPermissions.isGranted(this@WirelessSendVideoActivity, permissions)) {
                getData()
            } else
                showLayout(
                    R.drawable.ic_phone_send_video_permission,
                    R.string.phone_send_video_permission,
                    "点击授权",
                    object : StatusLayout.OnRetryListener {
                        override fun onRetry(layout: StatusLayout) {
                            requestPermission(this@WirelessSendVideoActivity, permissions) {
                                getData()
                            }
                        }
                    })
            // The scan is started only after camera permission is granted; its result arrives in
            // the startActivity callback.
            floatingView.setOnClickListener {
                requestPermission(this@WirelessSendVideoActivity, mutableListOf(Permission.CAMERA)) {
                    //扫描二维码
                    startActivity.launch(Intent(this@WirelessSendVideoActivity, CaptureActivity::class.java))
                }
            }
        }
    }

    /**
     * Shows the loading animation first, then runs the query on Dispatchers.IO inside
     * lifecycleScope, so the work is cancelled when the activity is destroyed.
     */
    private fun getData() {
        showLoading(R.raw.animation_loading)
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    /**
     * Called from getData's IO coroutine; the list arrives as it in the videoDataSource callback,
     * and the view update waits 500 ms via HandlerAction's postDelayed.
     */
    override fun run() {
        with(PictureSelectUtils) { videoDataSource {
            postDelayed({
                binding.apply {
                    recycleView.apply {
                        // Scrolls back to the top before the data is swapped, so the fall-down
                        // layout animation starts from the first row.
                        scrollToPosition(0)
                        videoAdapter.refreshData(it)
                        layoutAnimation = AnimationUtils.loadLayoutAnimation(
                            this@WirelessSendVideoActivity,
                            R.anim.layout_fall_down
                        )
                        scheduleLayoutAnimation()
                        // An empty result shows the empty state; only the non-empty branch clears
                        // the status layout and makes the scan button visible.
                        if (it.isEmpty()) {
                            showEmpty()
                        } else {
                            showComplete()
                            floatingView.visibility = View.VISIBLE
                        }
                    }
                }
            }, 500)
        } }
    }

    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, which registerForActivityResult requires.
     */
    private val startActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                //扫码结果
                val codedContent = it.data?.getStringExtra("codedContent") ?: ""
                if (codedContent.isEmpty()) {
                    return@registerForActivityResult
                }
                // The scanned text is handed on, and finish removes this screen so Back does not
                // return to it.
                WirelessSendProActivity.start(this, codedContent)
                finish()
            }
        }
}
