/*
 * Gson-mapped user profile; isNewUser is true only when is_new is exactly 1, so a missing or any
 * other value means not new.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("user_mobile") val phoneNumber: String?,
        @SerializedName("user_nick_name") val name: String?,
        @SerializedName("user_img") val avatar: String?,
        @SerializedName("user_signature") val bio: String?,
        @SerializedName("is_new") val isNew: Int?
) {
    val isNewUser: Boolean
        get() = isNew != null && isNew == 1
}
