/*
 * Binds local audio items into rows with name, date and duration, and lets a tap toggle the item
 * in WirelessSendFile's shared selection. A content URI is turned into a file path first, and that
 * path serves both as the file location and as the selection key, so the check mark and the click
 * test match.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.config.TYPE_AUDIO
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessAudioBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils
import java.util.Locale

class WirelessAudioAdapter(context: Context) : BaseRvAdapter<LocalMedia, AdapterWirdlessAudioBinding>(context) {

    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup) =
        AdapterWirdlessAudioBinding.inflate(from, parent, false)

    override fun bindView(binding: AdapterWirdlessAudioBinding, entity: LocalMedia, position: Int) {
        // Only content URIs go through PictureFileUtils.getPath; any other path is used as is.
        val path =
            if (PictureMimeType.isContent(entity.path)) PictureFileUtils.getPath(context, Uri.parse(entity.path)) else entity.path
        // The size comes from the media entry's own size field, not from reading the file.
        val fileInfoEntity = FileInfoEntity(entity.fileName, path, TYPE_AUDIO, entity.size)
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(path)
        binding.root.apply {
            binding.tvApkName.apply { text = entity.fileName }
            // The two trailing spaces keep the year apart from the duration shown next to it.
            binding.tvYear.apply { text = String.format(Locale.getDefault(), "%s  ", DateUtils.getYearDataFormat(entity.dateAddedTime)) }
            binding.tvTime.apply { text = String.format(Locale.getDefault(), "%s", DateUtils.formatDurationTime(entity.duration)) }
            setOnClickListener {
                // Uses the same resolved path as the bind-time check, so a tap always matches the
                // check mark that is shown.
                if (WirelessSendFile.isFileInfoMapFile(fileInfoEntity.path)) {
                    WirelessSendFile.deleteFileInfo(fileInfoEntity)
                    binding.ivSelect.isSelected = false
                } else {
                    WirelessSendFile.addFileInfo(fileInfoEntity)
                    binding.ivSelect.isSelected = true
                }
            }
        }
    }
}
