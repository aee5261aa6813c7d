package com.evraria.lib_base.entity

/*
 *    EventBus 事件：code 区分事件，data 为内容，tag 为附带数据
 */
data class EventEntity @JvmOverloads constructor(
    val code: Int,
    val data: Any?,
    val tag: Any? = null
)
