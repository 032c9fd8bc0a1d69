package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的分页列表原始数据
 */
data class ListingData<T>(
    @SerializedName("count")
    val count: Int,
    @SerializedName("data")
    val data: List<T>
)
