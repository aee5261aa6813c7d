/*
 * Shows phone contacts, with section header rows, and lets the user mark each contact for wireless
 * sending. For each bound contact, bindView makes sure a small JSON file exists in the app's files
 * directory and wraps it in a FileInfoEntity. Tapping a row toggles that entity in the shared
 * WirelessSendFile selection and mirrors the change in mutilSelectedList. The check icon is read
 * back from WirelessSendFile on every bind, so recycled rows show the current selection.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.config.TYPE_CONTACTS
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.entity.ContactsInfo
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import java.io.File
import java.io.FileWriter

class WirelessContactsAdapter(context: Context): BaseRvAdapter<PinYinContactsInfoEntity, AdapterWirdlessContactsBinding>(context) {

    /**
     * Holds the contacts toggled through this adapter. Because it is a set, adding the same
     * ContactsInfo twice keeps a single entry.
     */
    private val mutilSelectedList = mutableSetOf<ContactsInfo>()

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessContactsBinding {
        return AdapterWirdlessContactsBinding.inflate(from,parent,false)
    }

    override fun bindView(
        binding: AdapterWirdlessContactsBinding,
        entity: PinYinContactsInfoEntity,
        position: Int
    ) {
        // The name is a fixed prefix plus contactId, so each contact maps to one stable path on
        // every bind.
        val fileName = "通讯录-${entity.contactsInfo.contactId}"
        val name = entity.contactsInfo.displayName
        val path = context.filesDir.absolutePath+"/$fileName.json"
        // The JSON is written only when no file exists at the path yet. An existing file is reused
        // as it is, even if the contact has changed since.
        if(!FileUtils.isFileExists(path)){
            // Uses a fixed string when the contact has no numbers or its first number is null or
            // empty.
            val phone = if(entity.contactsInfo.contactsNumbers.size>0 && !entity.contactsInfo.contactsNumbers[0].number.isNullOrEmpty()){
                entity.contactsInfo.contactsNumbers[0].number
            }else "123456"
            val entities = ContactsEntity(
                if (name.isNullOrEmpty()) "未知" else name!!,
                phone
            )
            val json = GsonUtils.toJson(entities)
            stringTxt(path,json)
            FileIOUtils.writeFileFromString(path,GsonUtils.toJson(entities))
        }
        // The length is read after any write, so the entity carries the file's byte count.
        // File.length gives 0 if the file could not be created.
        val size = File(path).length()
        val fileInfoEntity = FileInfoEntity(fileName, path, TYPE_CONTACTS, size)
        when {
            entity.itemType != "head" -> binding.apply {
                ivSelect.visibility = View.VISIBLE
                tvNumber.visibility = View.VISIBLE
                tvName.text = entity.contactsInfo.displayName
                val phone = if(entity.contactsInfo.contactsNumbers.size>0)entity.contactsInfo.contactsNumbers[0].number else "NULL"
                tvNumber.text = phone
                root.setBackgroundColor(Color.TRANSPARENT)
            }
            else-> binding.apply {
                ivSelect.visibility = View.INVISIBLE
                tvNumber.visibility = View.GONE
                tvName.text = entity.itemName
                root.setBackgroundColor(Color.parseColor("#03F5F5F5"))
            }
        }
        // The divider shows under contact rows except the last item in dataList. Header rows never
        // show it.
        if(position!=dataList.size-1 && entity.itemType!="head")binding.viewLine.visibility = View.VISIBLE else binding.viewLine.visibility = View.INVISIBLE
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(path)
        binding.root.setOnClickListener {
            // The shared selection decides which way the tap toggles, not the icon's state.
            if(WirelessSendFile.isFileInfoMapFile(path)){
                mutilSelectedList.remove(entity.contactsInfo)
                binding.ivSelect.isSelected = false
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
            }else{
                mutilSelectedList.add(entity.contactsInfo)
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }

        }
    }

    /**
     * Returns the mutable set itself rather than a copy, so callers see later taps and can change
     * it.
     */
    fun getSelectList():MutableSet<ContactsInfo>{
        return mutilSelectedList
    }


    /**
     * Replaces any old file at path with s. If the file cannot be recreated, nothing is written.
     * Any exception is printed and swallowed, so bindView goes on to its second write.
     */
    private fun stringTxt(path:String,s:String) {
        try {
            if(FileUtils.createFileByDeleteOldFile(path)){
                FileWriter(path).use { fileWriter ->   //声明FileWriter对象fileWriter，use 写完或出错都关闭文件
                    fileWriter.flush()
                    fileWriter.write(s)
                }

            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
