/*
 * Shows photos as thumbnails and toggles each one in the shared WirelessSendFile selection for
 * wireless sending. The items are already FileInfoEntity objects, so the same entity is passed
 * straight to the store. Both the icon set at bind time and the tap look the entity up by its own
 * path.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessPhotoAlbumBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils

class WirelessPhoneAlbumAdapter(context: Context) :
    BaseRvAdapter<FileInfoEntity, AdapterWirdlessPhotoAlbumBinding>(context) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessPhotoAlbumBinding =
        AdapterWirdlessPhotoAlbumBinding.inflate(from, parent, false)


    override fun bindView(
        binding: AdapterWirdlessPhotoAlbumBinding,
        entity:FileInfoEntity,
        position: Int
    ) {
        val path = if (PictureMimeType.isContent(entity.path)) {
            PictureFileUtils.getPath(context, Uri.parse(entity.path))
        } else {
            entity.path
        }

        // Content paths are loaded as a parsed Uri and other paths as a plain string.
        if (PictureMimeType.isContent(entity.path)) {
            val uri = Uri.parse(entity.path)
            ImageGlideUtils.glideLoad(context, uri, binding.ivAlbum)
        } else {
            ImageGlideUtils.glideLoad(context, entity.path, binding.ivAlbum)
        }
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(entity.path)
        binding.root.setOnClickListener {
            // The store's state, checked at tap time, chooses between removing and adding the
            // entity, and the icon is then updated to match.
            if (WirelessSendFile.isFileInfoMapFile(entity.path)) {
                WirelessSendFile.deleteFileInfo(entity)
                binding.ivSelect.isSelected = false;
            } else {
                WirelessSendFile.addFileInfo(entity)
                binding.ivSelect.isSelected = true
            }
        }

    }
}
