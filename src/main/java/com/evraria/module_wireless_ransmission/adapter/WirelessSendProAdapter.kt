/*
 * Lists the files chosen for sending in a RecyclerView, one row per FileInfoEntity, built on
 * BaseRvAdapter. getViewBinding inflates each row from AdapterWirelessSendBinding, and bindView
 * fills in the name, the icon and the formatted size. The icon is the entity's own drawable when
 * it has one; otherwise getIconResId picks one by fileType. Unlike WirelessRecevierAdapter, this
 * adapter sets no click listener on its rows.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.config.TYPE_APK
import com.evraria.module_wireless_ransmission.config.TYPE_AUDIO
import com.evraria.module_wireless_ransmission.config.TYPE_CONTACTS
import com.evraria.module_wireless_ransmission.config.TYPE_DOC
import com.evraria.module_wireless_ransmission.config.TYPE_IMAGE
import com.evraria.module_wireless_ransmission.config.TYPE_PDF
import com.evraria.module_wireless_ransmission.config.TYPE_TXT
import com.evraria.module_wireless_ransmission.config.TYPE_VIDEO
import com.evraria.module_wireless_ransmission.config.TYPE_ZIP
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessSendBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.luck.picture.lib.utils.PictureFileUtils

class WirelessSendProAdapter(context: Context) :
    BaseRvAdapter<FileInfoEntity, AdapterWirelessSendBinding>(context) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirelessSendBinding {
        return AdapterWirelessSendBinding.inflate(from, parent, false)

    }

    override fun bindView(
        binding: AdapterWirelessSendBinding,
        entity: FileInfoEntity,
        position: Int
    ) {
        binding.tvName.text = entity.name
        // An entity with no drawable falls back to a fixed icon for its fileType. One that carries
        // a drawable has it loaded into the ImageView through ImageGlideUtils instead.
        if (entity.drawable == null) {
            binding.ivIcon.setImageResource(getIconResId(entity.fileType))
        } else {
            ImageGlideUtils.glideLoad(context, entity.drawable, binding.ivIcon)
        }
        // PictureFileUtils turns the byte count into readable text. If the caller gives no size,
        // FileInfoEntity defaults it to 2.
        binding.tvSize.text = PictureFileUtils.formatFileSize(entity.size)
    }

    /**
     * Uses the same mapping as WirelessRecevierAdapter: TYPE_FILE and any unlisted code get
     * ic_wireless_unknow. For example, 10 (TYPE_ZIP) gives ic_wireless_zip.
     */
    private fun getIconResId(type: Int): Int {
        return when (type) {
            TYPE_APK -> {
                R.drawable.ic_apk_icon
            }

            TYPE_AUDIO -> {
                R.drawable.ic_wireless_audio
            }

            TYPE_DOC -> {
                R.drawable.ic_wireless_word
            }

            TYPE_CONTACTS -> {
                R.drawable.ic_contacts_icon
            }

            TYPE_IMAGE -> {
                R.drawable.ic_wireless_phone
            }

            TYPE_TXT -> {
                R.drawable.ic_wireless_txt
            }

            TYPE_VIDEO -> {
                R.drawable.ic_wireless_video
            }

            TYPE_ZIP -> {
                R.drawable.ic_wireless_zip
            }

            TYPE_PDF -> {
                R.drawable.ic_wireless_pdf
            }

            else -> {
                R.drawable.ic_wireless_unknow
            }
        }

    }

}
