package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

/**
 * 登录成功后返回的token
 * @param token 认证标识
 * @param flag 用户信息完整度：1完整（默认），2不完整
 */
data class LoginToken(
    @SerializedName("token")
    val token: String?,
    @SerializedName("flag")
    val flag: Int = 1
) {
    /**
     * Only flag 2 marks an incomplete profile; any other value counts as complete.
     */
    fun isImperfectAccount(): Boolean {
        return flag == 2
    }
}
