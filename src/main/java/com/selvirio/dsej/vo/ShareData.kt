/*
 * Carries what a share needs: a title, a ShareType read from shareType, and an optional
 * description, image and link.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class ShareData(
    @SerializedName("title")
    val title: String,
    @SerializedName("shareType")
    val type: ShareType,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("linkUrl")
    val link: String?
)
