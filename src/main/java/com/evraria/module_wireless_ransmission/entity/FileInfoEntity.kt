/*
 * One file in a transfer list. fileType holds a WirelessTypeConfig code, and isSuccess starts out
 * false.
 */
package com.evraria.module_wireless_ransmission.entity

import android.graphics.drawable.Drawable

data class FileInfoEntity(
    var name: String,
    var path: String,
    var fileType: Int,
    var size: Long = 2L,
    val drawable: Drawable? = null,
    var isSuccess: Boolean = false

)
