/*
 * Object holding a table that pairs file extensions with MIME types. Each inner array is a
 * dot-prefixed lower-case extension followed by its type. Both .jpg and .jpeg map to image/jpeg.
 */
package com.evraria.module_wireless_ransmission.config

/**
 * 文件后缀与 MIME 类型的对照表
 */
object BaseContentType {
    /**
     * This is an array of rows rather than a map, so a lookup scans the rows and compares index 0.
     * For example, .png gives the index 1 value image/png.
     */
    val BaseContentType = arrayOf(
        arrayOf(".json", "application/json"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".zip", "application/zip"),
        arrayOf(".apk", "application/vnd.android.package-archive"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".png", "image/png"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".bmp", "image/bmp"),
        arrayOf(".webp", "image/webp"),
        arrayOf(".mp4", "video/mp4"),
        arrayOf(".3gp", "video/3gpp"),
        arrayOf(".avi", "video/x-msvideo"),
        arrayOf(".mkv", "video/x-matroska"),
        arrayOf(".mov", "video/quicktime"),
        arrayOf(".mp3", "audio/mpeg"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".aac", "audio/aac"),
        arrayOf(".m4a", "audio/mp4"),
        arrayOf(".amr", "audio/amr"),
        arrayOf(".ogg", "audio/ogg")
    )
}
