/*
 * Maps each share target to a Umeng SHARE_MEDIA value.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName
import com.umeng.socialize.bean.SHARE_MEDIA

enum class ShareType(val shareMedia: SHARE_MEDIA) {
    /**
     * Gson reads shareType "1" to "4" into these constants; for example, "2" gives WX_MOMENTS.
     */
    @SerializedName(value = "1")
    WX_FRIENDS(SHARE_MEDIA.WEIXIN),
    @SerializedName(value = "2")
    WX_MOMENTS(SHARE_MEDIA.WEIXIN_CIRCLE),
    @SerializedName(value = "3")
    QQ(SHARE_MEDIA.QQ),
    @SerializedName(value = "4")
    WEI_BO(SHARE_MEDIA.SINA)

}
