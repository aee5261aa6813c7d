/*
 * Shows and drives the sending of the files held in WirelessSendFile.fileInfoMap to the address
 * scanned on the previous screen. The scanned text arrives as an intent extra and is parsed as
 * JSON into an IpPortEntity; an empty or unparsable value closes the screen. A background thread
 * hands the shared map and the address to SocketManager, while the main thread lists the same
 * entries. Progress comes back as EventBus events delivered on the main thread. The shared map is
 * cleared when all files finish or when the screen is destroyed.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_wireless_ransmission.adapter.WirelessSendProAdapter
import com.evraria.module_wireless_ransmission.config.SEND_ALL_ACCOMPLISH
import com.evraria.module_wireless_ransmission.config.SEND_ERROR
import com.evraria.module_wireless_ransmission.config.SEND_NAME
import com.evraria.module_wireless_ransmission.config.SEND_PROGRESS
import com.evraria.module_wireless_ransmission.config.SEND_SUCCEED
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessSendProBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.google.gson.JsonSyntaxException
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WirelessSendProActivity :
    BaseViewModelActivity<ActivityWirdlessSendProBinding, BaseViewModel>() {

    companion object {
        /**
         * ipAddress is the raw scanned text, which initView parses as the JSON form of an
         * IpPortEntity.
         */
        fun start(context: Context, ipAddress: String) {
            context.startActivity(
                Intent(
                    context, WirelessSendProActivity::class.java
                ).putExtra("SEND_ID_WIRELESS", ipAddress)
            )
        }
    }

    private val progressAdapter by lazy { WirelessSendProAdapter(this) }

    override fun createViewBinding(): ActivityWirdlessSendProBinding {
        return ActivityWirdlessSendProBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel = BaseViewModel()

    private var adapterPosition = -1

    override fun initView() {
        // Registered before the checks below may call finish(); onDestroy unregisters it in either
        // case.
        EventBus.getDefault().register(this)

        val connect = intent.getStringExtra("SEND_ID_WIRELESS")
        if (connect.isNullOrEmpty()) {
            finish()
            return
        }
        //通过扫描得到的数据
        //需要传输的文件
        val ipPortEntity = try {
            GsonUtils.getGson().fromJson(connect, IpPortEntity::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        //扫到的不是地址和端口
        if (ipPortEntity == null) {
            finish()
            return
        }
        showLoadingDialog()
        // The send runs on a plain thread so socket I/O stays off the main thread; it reads the
        // same shared map that this screen lists and later clears.
        val thread = Thread {
            val socketManager = SocketManager()
            socketManager.sendFile(
                WirelessSendFile.fileInfoMap, ipPortEntity.ipText, ipPortEntity.port
            )
        }
        thread.start()
        //展示列表
        val sendList = arrayListOf<FileInfoEntity>()
        val map = WirelessSendFile.fileInfoMap
        // Copies values in the map's key order and skips keys with no entry; for example, three
        // mapped files give a three-row list.
        map.keys.forEach {
            val entity = map[it]
            if (entity != null) {
                sendList.add(entity)
            }
        }

        binding.rvFile.adapter = progressAdapter
        binding.rvFile.layoutManager = LinearLayoutManager(this)
        progressAdapter.refreshData(sendList)

        // thread.start() returns at once, so the dialog closes as soon as the list is shown, not
        // when sending ends.
        hideLoadingDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        // A new file name marks the start of the next file, so the bar is reset to 0.
        if (eventBusEntity.code == SEND_NAME) {
            LogUtils.d(eventBusEntity.data.toString())
            binding.tvName.text = eventBusEntity.data.toString()
            binding.sbProgress.progress = 0
        }

        if (eventBusEntity.code == SEND_ERROR) {
            LogUtils.e(eventBusEntity.data.toString())
        }

        if (eventBusEntity.code == SEND_PROGRESS) {
            // Progress arrives as the text form of the event data and is parsed as an integer for
            // the bar.
            val progress = eventBusEntity.data.toString()
            binding.sbProgress.progress = progress.toInt()
        }

        if (eventBusEntity.code == SEND_SUCCEED) {
            LogUtils.d("完成")
            binding.sbProgress.progress = 100
        }

        if (eventBusEntity.code == SEND_ALL_ACCOMPLISH) {
            LogUtils.d("全部完成")
            // Emptying the shared map after the last file leaves no selection behind for the next
            // session.
            WirelessSendFile.fileInfoMap.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // An interstitial ad load is requested each time the screen returns to the foreground.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again here so that leaving during a transfer also drops the selection.
        WirelessSendFile.fileInfoMap.clear()
        EventBus.getDefault().unregister(this)
    }

}
