/*
 * Runs the receiving side of a wireless transfer. Once permissions are granted, it shows a QR code
 * that holds the device's Wi-Fi IP and the SocketManager port as JSON. Transfer progress arrives
 * as EventBus events on the main thread, adding list rows and moving a read-only progress bar.
 * Tapping a row opens the received file with a viewer or installer. When an all-done event
 * arrives, contact files received since the last import are parsed and added through TelUtil on a
 * main-thread coroutine scope. EventBus registration starts in initView and is undone in
 * onDestroy, together with cancelling that scope.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessRecevierAdapter
import com.evraria.module_wireless_ransmission.config.BaseContentType
import com.evraria.module_wireless_ransmission.config.RECEIVE_ALL_ACCOMPLISH
import com.evraria.module_wireless_ransmission.config.RECEIVE_ERROR
import com.evraria.module_wireless_ransmission.config.RECEIVE_NAME
import com.evraria.module_wireless_ransmission.config.RECEIVE_PROGRESS
import com.evraria.module_wireless_ransmission.config.RECEIVE_SUCCEED
import com.evraria.module_wireless_ransmission.config.TYPE_APK
import com.evraria.module_wireless_ransmission.config.TYPE_CONTACTS
import com.evraria.module_wireless_ransmission.databinding.ActivityReceiverSendQrBinding
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.TelUtil
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder
import com.yzq.zxinglibrary.encode.CodeCreator
import java.io.File
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WirelessReceiverQrActivity : BaseViewModelActivity<ActivityReceiverSendQrBinding,BaseViewModel>() {

    /**
     * Built lazily on first use, which happens in initView before any event can add items.
     */
    private val recevierAdapter: WirelessRecevierAdapter by lazy { WirelessRecevierAdapter(this) }

    override fun createViewBinding(): ActivityReceiverSendQrBinding {
        return ActivityReceiverSendQrBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        // Registers before the permission request, so events can reach this activity even while
        // the permission prompt is still showing.
        EventBus.getDefault().register(this)
        requestPermission(
            this,
            mutableListOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                "com.android.permission.GET_INSTALLED_APPS"
            )
        ) {
            //权限成功的
            val ipAddressByWifi = NetworkUtils.getIpAddressByWifi()
            // Makes a 150x150 QR code of the JSON form of IpPortEntity, with the app icon set in
            // the middle; a sender scans it to find this device's socket.
            val qrCode = CodeCreator.createQRCode(
                GsonUtils.toJson(IpPortEntity(ipAddressByWifi, SocketManager.getInstance().sPort)),
                150,
                150,
                ImageUtils.getBitmap(AppUtils.getAppIconId())
            )


            ImageGlideUtils.glideLoad(this,qrCode,binding.ivQrCode)
            // Returning true consumes every touch, so the bar only shows progress set by events
            // and cannot be dragged.
            binding.sbProgress.setOnTouchListener { _, _ ->
                true
            }

        }
        binding.rvWireless.adapter = recevierAdapter
        binding.rvWireless.layoutManager = WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        recevierAdapter.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<WirelessTitleEntity> {
            override fun itemClick(view: View, position: Int, data: WirelessTitleEntity) {
                //联系人在私有目录，其它文件在保存路径
                val file = File(if (data.type == TYPE_CONTACTS) filesDir else WirelessSendFile.savePath, data.name)
                if (data.type == TYPE_APK) openApk(file) else openFile(file)
            }
        })
    }
    /**
     * Missing files return quietly. Otherwise it builds a content URI through the FileProvider
     * authority "<package>.provider" and opens it with ACTION_VIEW, using a MIME type taken from
     * the file extension. Any exception is logged and shown as a toast.
     */
    private fun openFile(localFile: File) {
        //判断文件是否存在
        if (!localFile.exists()) {
            return
        }
        try {
            val authority = "${AppUtils.getAppPackageName()}.provider"
            val imageUri = FileProvider.getUriForFile(
                this,
                authority,
                localFile
            )
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            LogUtils.d(getMIMEType(localFile.absolutePath))
            intent.setDataAndType(
                imageUri,
                getMIMEType(
                    localFile.absolutePath
                )
            )
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            Toast.makeText(this, "sorry不能打开", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does the same as openFile but with the fixed APK MIME type and only a read grant.
     */
    private fun openApk(localFile: File) {
        if (!localFile.exists()) {
            return
        }
        try {
            val authority = "${AppUtils.getAppPackageName()}.provider"
            val imageUri = FileProvider.getUriForFile(
                this,
                authority,
                localFile
            )
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                imageUri,
                "application/vnd.android.package-archive"
            )

            startActivity(intent)
            Intent.createChooser(intent, "请选择对应的软件打开该附件！")
        } catch (e: Exception) {
            LogUtils.e(e.message)
            Toast.makeText(this, "sorry附件不能打开", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes everything from the last dot in the whole path, in lower case, and looks it up in
     * BaseContentType. For example, "/x/Photo.JPG" gives ".jpg". "/x.dir/file" gives ".dir/file",
     * which matches no row, so the result is "application/octet-stream".
     */
    private fun getMIMEType(filePath: String): String {
        var type = "application/octet-stream"
        var start = filePath.lastIndexOf(".")
        if (start < 0) {
            //输入文件不标准
            return type
        }
        val fileSuffix =
            filePath.substring(start, filePath.length).lowercase(Locale.getDefault())
        if (fileSuffix == "") return type
        // Every row is checked, so if several rows match, the last one decides the type.
        for (i in BaseContentType.BaseContentType) {

            if (fileSuffix == i[0]) {
                type = i[1]
            }
        }
        return type
    }
    @Subscribe(threadMode= ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity){
        // A new file starts: the tag holds a WirelessTitleEntity as JSON, which becomes a new row
        // and resets the bar to 0.
        if(eventBusEntity.code==RECEIVE_NAME){
            val data = eventBusEntity.tag.toString()
            val wirelessTitleEntity = GsonUtils.getGson().fromJson(data, WirelessTitleEntity::class.java)
            recevierAdapter.addItem(wirelessTitleEntity)
            binding.llProgress.visibility = View.VISIBLE
            binding.sbProgress.progress=0
            binding.tvName.text=wirelessTitleEntity.name
        }
        if(eventBusEntity.code==RECEIVE_ERROR){
            toastShort("传输失败:${eventBusEntity.data}")
            LogUtils.e(eventBusEntity.data.toString())
        }
        if(eventBusEntity.code==RECEIVE_PROGRESS){
            val data = eventBusEntity.data.toString()
            // The data must be an integer string, shown directly as the bar position.
            binding.sbProgress.progress=data.toInt()
        }
        if(eventBusEntity.code==RECEIVE_SUCCEED){
            binding.sbProgress.progress=100
        }

        if(eventBusEntity.code==RECEIVE_ALL_ACCOMPLISH){
            putPersions()
        }
    }
    //前几批已导入过的行数，每批只导入新收到的联系人
    private var importedRows = 0
    /**
     * Skips the rows handled by earlier calls and looks only at contact rows whose file sits
     * inside filesDir. Each file is parsed as one ContactsEntity, and each contact add is launched
     * as its own coroutine on the main scope. For example, three rows in the first batch set
     * importedRows to 3; if two more arrive later, drop(3) sees only those two.
     */
    private fun putPersions(){
        showLoadingDialog("导入联系人中")
     recevierAdapter.dataList.drop(importedRows).forEach {
         if(it.type==TYPE_CONTACTS){
             val path = filesDir.absolutePath+"/"+it.name
             if(isInsideSaveDir(path) && FileUtils.isFileExists(path)){
                 LogUtils.d(path)
                 val readFile2String = FileIOUtils.readFile2String(path)
                 LogUtils.json(readFile2String)
                 val contactsEntity = GsonUtils.getGson().fromJson(readFile2String, ContactsEntity::class.java)
                 scope.launch {
                     LogUtils.d("11111")
                     LogUtils.d(TelUtil.addContact(this@WirelessReceiverQrActivity,contactsEntity.name,contactsEntity.number))
                 }
             }
         }
     }
        // Set to the size now, so rows that failed the checks above are not tried again.
        importedRows = recevierAdapter.dataList.size
        //排在上面的导入之后再关
        scope.launch { hideLoadingDialog() }
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the trailing separator rejects filesDir
     * itself and sibling folders such as "filesX". For example, a row named "../shared_prefs/a"
     * resolves outside filesDir and returns false. Any I/O error also gives false.
     */
    private fun isInsideSaveDir(path: String): Boolean {
        return try {
            val base = filesDir.canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }
    override fun onResume() {
        super.onResume()
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels contact adds and the dialog-hide coroutine that have not run yet.
        scope.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MainScope runs its coroutines on the main thread, so TelUtil.addContact and
     * hideLoadingDialog are called from there.
     */
    val scope = MainScope()
}
