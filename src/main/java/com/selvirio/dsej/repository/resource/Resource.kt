/*
 * Pairs a load Status with optional data and message; the companion factories fix the status so
 * callers pass only what varies.
 */
package com.selvirio.dsej.repository.resource

import com.selvirio.dsej.repository.Status

data class Resource<T>(
        /**
         * 资源加载状态
         */
        val status: Status,
        /**
         * 资源配置的数据
         * 可能是空的,只是个占位符
         */
        val data: T? = null,
        /**
         * 资源配置信息
         * 可能为空
         */
        val message: String? = null) {
    companion object {


        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data)
        }


        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }


        /**
         * Error keeps any cached data next to the message, so observers can still show it.
         */
        fun <T> error(message: String?, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }
    }
}
