/*
 * Row data for WirelessRecevierAdapter, which reads type, name and size. All fields are immutable.
 */
package com.evraria.module_wireless_ransmission.entity

data class WirelessTitleEntity(
    val type: Int,
    val name: String,
    val size: Long,
    val number: Int
)
