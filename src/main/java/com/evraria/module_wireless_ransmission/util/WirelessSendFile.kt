/*
 * Holds one process-wide selection of files to send, keyed by file path, plus the directory where
 * received files are saved, which starts as the public Downloads folder. All callers share this
 * state because it lives in a singleton object.
 */
package com.evraria.module_wireless_ransmission.util

import android.os.Environment
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import java.io.File

/**
 * Description：无线文件传输的通用工具类
 */
object WirelessSendFile {

    //选择的文件列表
    private var mFileInfoMap = HashMap<String, FileInfoEntity>()

    //保存的路径
    private var mSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    //----------------------------------------------------------------------------------------------
    // 文件保存路径
    //----------------------------------------------------------------------------------------------
    fun setSavePath(path: File) {
        mSavePath = path
    }

    val savePath: File
        get() = mSavePath

    //----------------------------------------------------------------------------------------------
    // 文件集合操作
    //----------------------------------------------------------------------------------------------
    fun addFileInfo(fileInfo: FileInfoEntity) {
        // Entries are keyed by path, so adding a second entity with the same path keeps the first
        // one and ignores the new one.
        if (!mFileInfoMap.containsKey(fileInfo.path)) {
            mFileInfoMap[fileInfo.path] = fileInfo
        }
    }

    fun deleteFileInfo(fileInfo: FileInfoEntity) {
        if (mFileInfoMap.containsKey(fileInfo.path)) {
            // Removal matches by path only, so any entity with the same path removes the stored
            // one.
            mFileInfoMap.remove(fileInfo.path)
        }
    }

    fun getFileMapSize() = mFileInfoMap.size

    fun isFileInfoMapExist() = mFileInfoMap.size > 0

    /**
     * The key is a file path, as used by addFileInfo.
     */
    fun isFileInfoMapFile(key: String) = mFileInfoMap.containsKey(key)

    /**
     * Returns the live map, so changes made through it alter the shared selection.
     */
    val fileInfoMap get() = mFileInfoMap

}
