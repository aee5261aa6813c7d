/*
 * Shows local videos as thumbnails with their duration and lets the user toggle each one for
 * wireless sending. Every bind builds a TYPE_VIDEO FileInfoEntity from the LocalMedia, using a
 * filesystem path resolved from a content URI when needed. Tapping a row adds the entity to, or
 * removes it from, the shared WirelessSendFile selection.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.config.TYPE_VIDEO
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessLocalVideoBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils

/**
 * @describe 视频
 *
 */
class WirelessLocalVideoAdapter(context: Context) :
    BaseRvAdapter<LocalMedia, AdapterWirdlessLocalVideoBinding>(context) {

    private val mutilSelectedList = mutableSetOf<String>()


    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessLocalVideoBinding =
        AdapterWirdlessLocalVideoBinding.inflate(from, parent, false)

    override fun bindView(
        binding: AdapterWirdlessLocalVideoBinding,
        entity: LocalMedia,
        position: Int
    ) {
        // Content URIs are turned into a file path, so the entity and both selection lookups use
        // the same resolved path.
        val path = if (PictureMimeType.isContent(entity.path)) {
            PictureFileUtils.getPath(context, Uri.parse(entity.path))
        } else {
            entity.path
        }
        val fileInfoEntity =
            FileInfoEntity(entity.fileName, path, TYPE_VIDEO, entity.size)
        // The thumbnail is loaded from the original entry: as a Uri for content paths and as a
        // string otherwise.
        if (PictureMimeType.isContent(entity.path)) {
            val uri = Uri.parse(entity.path)
            ImageGlideUtils.glideLoad(context, uri, binding.ivAlbum)
        } else {
            ImageGlideUtils.glideLoad(context, entity.path, binding.ivAlbum)
        }
        binding.tvTime.text = DateUtils.formatDurationTime(entity.duration)
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(path)
        binding.root.setOnClickListener {
            // Checks by fileInfoEntity.path, the resolved path, which matches the lookup made at
            // bind time, so a tap removes exactly what the icon shows as selected.
            if (WirelessSendFile.isFileInfoMapFile(fileInfoEntity.path)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = false;
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }
    }


    fun getSelectList(): MutableSet<String> {
        return mutilSelectedList
    }


}
