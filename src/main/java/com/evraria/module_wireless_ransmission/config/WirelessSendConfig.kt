/*
 * Integer codes for send and receive events. Each receive code is its send counterpart plus 1000,
 * so the two sets never collide.
 */
package com.evraria.module_wireless_ransmission.config

const val SEND_ERROR = 1001
const val SEND_NAME = 1000
const val SEND_PROGRESS = 1002
const val SEND_SUCCEED = 1003
const val SEND_ALL_ACCOMPLISH = 1004

const val RECEIVE_ERROR = 2001
const val RECEIVE_NAME = 2000
const val RECEIVE_PROGRESS = 2002
const val RECEIVE_SUCCEED = 2003
const val RECEIVE_ALL_ACCOMPLISH = 2004
