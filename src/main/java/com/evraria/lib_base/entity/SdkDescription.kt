/*
 * Describes one third-party SDK in a privacy notice, every field a string.
 */
package com.evraria.lib_base.entity

data class SdkDescription(
    val sdkName: String,
    val sdkUrl: String,
    val sdkCompany: String,
    val sdkTarget: String,
    val sdkInfo: String
)
