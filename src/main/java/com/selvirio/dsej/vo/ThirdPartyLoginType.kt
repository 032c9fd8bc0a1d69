/*
 * Pairs each supported social login platform's numeric code with its Umeng SHARE_MEDIA, and Gson
 * maps each constant to and from that code as a string.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName
import com.umeng.socialize.bean.SHARE_MEDIA

enum class ThirdPartyLoginType(val type: Int, val umShareMedia: SHARE_MEDIA) {
    @SerializedName(value = "1")
    WEI_XIN(1, SHARE_MEDIA.WEIXIN),
    @SerializedName(value = "2")
    QQ(2, SHARE_MEDIA.QQ),
    @SerializedName(value = "3")
    WEI_BO(3, SHARE_MEDIA.SINA),
}
