/*
 * Runs the send screen. Six tabs are paired by index with six fragments, and selecting a tab swaps
 * its fragment into the vpType container. Pressing OK checks WirelessSendFile for a selection,
 * asks for camera permission and opens CaptureActivity with request code 1. onActivityResult reads
 * the scanned codedContent, passes it to WirelessSendProActivity and closes this screen. initTab
 * runs before the listener is attached, so the automatic selection of the first added tab does not
 * trigger a fragment swap.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessSendBinding
import com.evraria.module_wireless_ransmission.fragment.WirelessApkFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessAudioFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessContantFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessFileFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessLocalVideoFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessPhotoAlbumFragment
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder
import com.yzq.zxinglibrary.android.CaptureActivity

class WirelessSendActivity: BaseViewModelActivity<ActivityWirdlessSendBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessSendBinding {
        return ActivityWirdlessSendBinding.inflate(layoutInflater)
    }


    override fun initView() {
        initTab()
        // The order must match the labels in initTab, because tab position n shows
        // fragmentList[n]. The list is built once, so going back to a tab shows the same fragment
        // instance again.
        val fragmentList = mutableListOf<Fragment>(
            WirelessContantFragment(),
            WirelessPhotoAlbumFragment(),
            WirelessLocalVideoFragment(),
            WirelessAudioFragment(),
            WirelessApkFragment(),
            WirelessFileFragment()
        )
        // The listener is not attached yet, so the first fragment is shown here directly.
        replaceFragment(fragmentList[0])
        binding.tbType.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes fragmentList directly, so tab count and list size must stay
                // equal (6 each).
                replaceFragment(fragmentList[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Tapping the current tab again leaves the shown fragment as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        binding.btnOk.setOnClickListener {
            // Scanning starts only when isFileInfoMapExist() is true; otherwise a short toast asks
            // the user to choose a file first.
            if(WirelessSendFile.isFileInfoMapExist()){
                requestPermission(this@WirelessSendActivity, mutableListOf(Manifest.permission.CAMERA)){
                    val intent = Intent(this@WirelessSendActivity, CaptureActivity::class.java)
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent,1)

                }
            }else{
                toastShort("请选择文件")
            }
        }



    }

    private fun replaceFragment(fragment: Fragment){
        val fragmentTransaction = this.supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is in vpType and adds the given one; commit runs the
        // change asynchronously.
        fragmentTransaction.replace(R.id.vpType, fragment)
        fragmentTransaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return with request code 1 and non-null data is
        // handled.
        if(requestCode == 1 && data != null){
            val result = data.getStringExtra("codedContent") ?: ""
            // A missing codedContent becomes "", so nothing happens and the screen stays open.
            if(result.isEmpty())return
            WirelessSendProActivity.start(this@WirelessSendActivity, result)
            finish()
        }
    }



    private fun initTab(){
        // The label order fixes which fragment each tab position shows.
        val list = mutableListOf("联系人", "图片", "视频", "音频", "应用", "文件")
        for (s in list) {
            val tab = binding.tbType.newTab()
            tab.text = s
            binding.tbType.addTab(tab)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the scanner.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }
}
