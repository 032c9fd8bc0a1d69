/*
 * Gson-mapped tag record; isFollowed treats any positive isFollow as followed, so the default 0
 * reads as not followed.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class TagItem(
        @SerializedName("tagId") val tagId: Int,
        @SerializedName("tagName") val tagName: String,
        @SerializedName("isFollow") var isFollow: Int = 0,
        @SerializedName("articleNum") val articleNum: Int = 0
) {
    val isFollowed: Boolean
        get() = isFollow > 0
}
