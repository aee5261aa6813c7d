/*
 * Immutable pair of an IP address given as text and a port number.
 */
package com.evraria.module_wireless_ransmission.entity

data class IpPortEntity(
    val ipText:String,
    val port:Int
)
