/*
 * Holds a privacy notice: owning company, permission descriptions and per-SDK entries.
 */
package com.evraria.lib_base.entity

data class PrivacyEntity(
    var masterCompany: String,
    var permissionDescription: MutableList<String>,
    var policyList: List<SdkDescription>
)
