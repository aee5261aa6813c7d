/*
 * Binds APK entries into rows and toggles each one in WirelessSendFile's shared selection, using
 * the APK path as the key. Each bind builds a FileInfoEntity from the entry, and a row tap adds or
 * removes it while the check mark follows.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.FileUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.config.TYPE_APK
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessApkBinding
import com.evraria.module_wireless_ransmission.entity.ApkPackageInfoEntity
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import java.io.File
import android.content.Context

class WirelessApkAdapter(context: Context) : BaseRvAdapter<ApkPackageInfoEntity, AdapterWirdlessApkBinding>(context) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ) = AdapterWirdlessApkBinding.inflate(from, parent, false)

    override fun bindView(binding: AdapterWirdlessApkBinding, entity: ApkPackageInfoEntity, position: Int) {
        // File.length gives 0 when the file does not exist; the name gets ".apk" appended, so
        // apkName "Notes" becomes "Notes.apk".
        val fileSize = File(entity.apkPath).length()
        val fileInfoEntity = FileInfoEntity(entity.apkName + ".apk", entity.apkPath, TYPE_APK, fileSize, entity.drawable)
        ImageGlideUtils.glideLoad(context, entity.drawable, binding.ivIcon)
        binding.tvApkName.text = entity.apkName
        binding.tvApkSize.text = FileUtils.getSize(entity.apkPath)
        // The check mark is read from the shared selection on every bind, so a recycled row shows
        // this entry's state and not the previous one's.
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(entity.apkPath)
        binding.root.setOnClickListener {
            // Checked again at click time, because the selection may have changed since the row
            // was bound.
            if (WirelessSendFile.isFileInfoMapFile(entity.apkPath)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = false
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }
    }

}
