/*
 * Runs one network call and maps its response into success or error, with no local cache.
 */
package com.selvirio.dsej.repository.resource

import android.arch.lifecycle.LiveData
import android.support.annotation.MainThread
import com.selvirio.dsej.api.ApiResponse

/**
 * 只加载网络数据,不包括本地数据
 */
class SimpleNetworkResource<T> @MainThread
constructor(private val defaultErrorMessage: String = "加载失败", call: () -> LiveData<ApiResponse<T>>): AbsNetworkResource<T>() {
    init {
        setValue(Resource.loading())
        val apiResponse = call()
        addSource(apiResponse) {
            response ->
            if (response != null && response.success) {
                setValue(Resource.success(response.data))
            } else {
                // A null response yields an error with a null message, not the default.
                setValue(Resource.error(if (response != null) getErrorMessage(response) else null))
            }
        }
    }
    /**
     * 获取错误信息
     * 编码大于等于1000时使用返回的错误信息,否则使用默认错误信息
     */
    private fun getErrorMessage(response: ApiResponse<out T>?): String {
        // A failed response with code "1000" or above uses its own message, and lower codes use
        // the default; a success or a null message also falls back to the default.
        return response?.let {
            if (!it.success) (if (Integer.parseInt(it.code) >= 1000) it.message else defaultErrorMessage) else null
        } ?: defaultErrorMessage
    }
}
