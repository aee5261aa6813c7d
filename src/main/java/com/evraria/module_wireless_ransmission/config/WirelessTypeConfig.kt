/*
 * Distinct category codes from 1 to 10. Both adapters pick row icons by comparing against them.
 */
package com.evraria.module_wireless_ransmission.config

const val TYPE_CONTACTS = 1
const val TYPE_VIDEO = 2
const val TYPE_IMAGE = 3
const val TYPE_APK = 4
const val TYPE_AUDIO = 5
const val TYPE_FILE = 6
const val TYPE_TXT = 7
const val TYPE_DOC = 8
const val TYPE_PDF = 9
const val TYPE_ZIP = 10
