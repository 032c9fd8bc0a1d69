package com.selvirio.dsej.vo

/**
 * 列表项类型
 */
enum class ListType {
    /**
     * 新闻
     */
    NEWS,
    /**
     * 专题
     */
    TOPIC
}
