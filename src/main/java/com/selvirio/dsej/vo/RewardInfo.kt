/*
 * Holds one reward record that Gson reads from JSON keys such as admireTime and admireMoney.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

/**
 * date keeps the first ten characters of time, and is null when time is null.
 */
data class RewardInfo(
    @SerializedName("admireTime")
    val time: String?,
    @SerializedName("contentId")
    val contentId: Int,
    @SerializedName("admireMoney")
    val admireMoney: Float,
    @SerializedName("contentTitle")
    val contentTitle: String?,
    @SerializedName("userId")
    val userId: Int = 0,
    @SerializedName("contentImg")
    val contentImg: String?
){
    /*
     *返回日期字符串
     */
    val date: String?
        get() = time?.substring(0, 10)

}
