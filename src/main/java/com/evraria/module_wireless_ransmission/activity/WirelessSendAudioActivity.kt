/*
 * Shows the device's audio files in a list and lets the user scan a QR code whose text is handed
 * to WirelessSendProActivity. initView attaches the adapter, then either loads at once when
 * READ_MEDIA_AUDIO is already granted or shows a status layout whose button requests it and loads
 * afterwards. getData shows a loading animation and calls run on the IO dispatcher; run asks
 * PictureSelectUtils for the audio list and applies it to the screen through a 500 ms postDelayed.
 * The floating scan button is made visible only after a non-empty list arrives.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.PictureSelectUtils
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.lib_base.webView.StatusLayout.OnRetryListener
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.luck.picture.lib.entity.LocalMedia
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 无线传输音频的界面
 */
class WirelessSendAudioActivity :
    BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(), StatusAction, Runnable,
    HandlerAction {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    private val audioAdapter by lazy { WirelessAudioAdapter(this) }
    /**
     * The same list is checked at start and requested again from the retry button, so both paths
     * stay in step.
     */
    private val permissions = mutableListOf(
        Manifest.permission.READ_MEDIA_AUDIO
    )
    override fun initView() {
        setTitle("音频传输")
        binding.recycleView.apply {
            adapter = audioAdapter
            layoutManager = LinearLayoutManager(this@WirelessSendAudioActivity)
        }
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            showLayout(R.drawable.ic_phone_send_audio_permission,
                R.string.phone_send_audio_permission,
                "点击授权",
                object :OnRetryListener{
                    override fun onRetry(layout: StatusLayout) {
                        requestPermission(permissions){
                            getData()
                        }
                    }

                })
        }
        binding.floatingView.setOnClickListener {
            // Camera permission is requested on every tap, and the scanner starts only once it is
            // granted.
            requestPermission(mutableListOf(Manifest.permission.CAMERA)){
              val intent = Intent(this, CaptureActivity::class.java)
              startActivity.launch(intent)
            }
        }
    }
    fun getData(){
        showLoading(R.raw.animation_loading)
        // run is called directly inside the coroutine rather than on a thread, so the media query
        // runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO){
            run()
        }
    }

    override fun run() {
        // Every refresh resets the scroll to the top and replays the fall-down layout animation on
        // the new items.
        with(PictureSelectUtils) { this@WirelessSendAudioActivity.audioDataSource { list: MutableList<LocalMedia> ->
            postDelayed({
                binding.recycleView.scrollToPosition(0)
                audioAdapter.refreshData(list)
                binding.recycleView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    this@WirelessSendAudioActivity,
                    R.anim.layout_fall_down
                )
                binding.recycleView.scheduleLayoutAnimation()
                // An empty list shows the empty state and leaves the scan button's visibility
                // untouched.
                if(list.isEmpty()){
                    showEmpty()
                }else{
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }, 500)
        } }
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    val startActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // A missing extra or an empty string does nothing; otherwise the scanned text is
                // passed on and this screen finishes.
                it.data?.getStringExtra("codedContent")?.apply {
                    if (this.isEmpty()) {
                        return@registerForActivityResult
                    }
                    WirelessSendProActivity.start(this@WirelessSendAudioActivity,this)
                    finish()
                }
            }
        }
}
