/*
 * Lists plain files for wireless sending, choosing an icon and a send type from each file's
 * extension. bindView resolves content-URI paths to a filesystem path and builds a FileInfoEntity
 * that starts as TYPE_FILE, then narrows its type in the extension switch. Tapping a row adds or
 * removes that entity in the shared WirelessSendFile selection.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.FileUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.config.TYPE_DOC
import com.evraria.module_wireless_ransmission.config.TYPE_FILE
import com.evraria.module_wireless_ransmission.config.TYPE_PDF
import com.evraria.module_wireless_ransmission.config.TYPE_TXT
import com.evraria.module_wireless_ransmission.config.TYPE_ZIP
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessFileBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils
import java.io.File

class WirelessFileAdapter(context: Context) :
    BaseRvAdapter<File, AdapterWirdlessFileBinding>(context) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessFileBinding =
        AdapterWirdlessFileBinding.inflate(from, parent, false)


    override fun bindView(
        binding: AdapterWirdlessFileBinding,
        entity: File,
        position: Int
    ) {
        // A path that is a content URI is resolved through PictureFileUtils, so the send entity
        // holds a file path. Any other path is used unchanged.
        val path = if (PictureMimeType.isContent(entity.path)) {
            PictureFileUtils.getPath(context, Uri.parse(entity.path))
        } else {
            entity.path
        }
        // Starts as the generic TYPE_FILE. The when below overwrites fileType only for the
        // extensions it lists.
        val fileInfoEntity = FileInfoEntity(entity.name, path, TYPE_FILE, entity.length())
        // Both doc and docx map to TYPE_DOC and the Word icon. Any extension not listed here keeps
        // TYPE_FILE and gets the unknown-file icon.
        when (FileUtils.getFileExtension(path)) {
            "txt" -> {
                fileInfoEntity.fileType = TYPE_TXT
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_txt, binding.ivIcon);
            }
            "docx" -> {
                fileInfoEntity.fileType = TYPE_DOC
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_word, binding.ivIcon);
            }
            "doc" -> {
                fileInfoEntity.fileType = TYPE_DOC
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_word, binding.ivIcon);
            }
            "pdf" -> {
                fileInfoEntity.fileType = TYPE_PDF
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_pdf, binding.ivIcon);
            }
            "zip" -> {
                fileInfoEntity.fileType = TYPE_ZIP
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_zip, binding.ivIcon);
            }
            else -> {
                ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_unknow, binding.ivIcon);
            }
        }
        binding.tvApkName.text = entity.name
        // The name and size come from the File itself, not from the resolved path.
        binding.tvApkSize.text = FileUtils.getSize(entity.path)
        // Selection state comes from the shared WirelessSendFile store, keyed here by the File's
        // path, so recycled rows show the current choice.
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(entity.path)
        binding.root.setOnClickListener {
            // The store, not the icon, decides whether a tap removes or adds the entity.
            if (WirelessSendFile.isFileInfoMapFile(entity.path)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = false;
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }

    }
}
