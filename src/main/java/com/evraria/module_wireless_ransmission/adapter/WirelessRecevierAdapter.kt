/*
 * Shows received items in a RecyclerView list, one row per WirelessTitleEntity, built on
 * BaseRvAdapter. getViewBinding inflates each row from AdapterFileRecevierBinding, and bindView
 * fills the row with the entity's name, a readable size and an icon chosen by getIconResId.
 * Tapping a row passes the view, the position and the entity to the base class's
 * mItemClickListener.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.evraria.lib_base.model.BaseRvAdapter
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
import com.evraria.module_wireless_ransmission.databinding.AdapterFileRecevierBinding
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity

class WirelessRecevierAdapter(context: Context) : BaseRvAdapter<WirelessTitleEntity, AdapterFileRecevierBinding>(context) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterFileRecevierBinding {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, which adds item
        // views itself.
        return AdapterFileRecevierBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterFileRecevierBinding, entity: WirelessTitleEntity, position: Int) {
        binding.tvApkName.text = entity.name
        // ConvertUtils turns the raw byte count into a short text with a fitting unit, so large
        // sizes don't show as long byte numbers.
        binding.tvApkSize.text = ConvertUtils.byte2FitMemorySize(entity.size)

        binding.ivIcon.setImageResource(getIconResId(entity.type))
        binding.root.setOnClickListener {
            mItemClickListener.itemClick(it,position, entity)
        }
    }

    /**
     * Maps a WirelessTypeConfig code to a drawable. TYPE_FILE is not listed, so it gets
     * ic_wireless_unknow, like any other unlisted code. For example, 9 (TYPE_PDF) gives
     * ic_wireless_pdf.
     */
    private fun getIconResId(type:Int): Int {
        return when (type) {
           TYPE_APK ->{
               R.drawable.ic_apk_icon
           }
            TYPE_AUDIO ->{
                R.drawable.ic_wireless_audio
            }
            TYPE_DOC ->{
                R.drawable.ic_wireless_word
            }
            TYPE_CONTACTS ->{
                R.drawable.ic_contacts_icon
            }
            TYPE_IMAGE ->{
                R.drawable.ic_wireless_phone
            }
            TYPE_TXT ->{
                R.drawable.ic_wireless_txt
            }
            TYPE_VIDEO ->{
                R.drawable.ic_wireless_video
            }
            TYPE_ZIP ->{
                R.drawable.ic_wireless_zip
            }
            TYPE_PDF ->{
                R.drawable.ic_wireless_pdf
            }
            else ->{
                R.drawable.ic_wireless_unknow
            }
        }

    }
}
