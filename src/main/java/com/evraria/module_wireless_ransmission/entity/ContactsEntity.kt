/*
 * Holds a contact's name and number as plain immutable strings.
 */
package com.evraria.module_wireless_ransmission.entity

data class ContactsEntity(
    val name: String,
    val number: String,
)
