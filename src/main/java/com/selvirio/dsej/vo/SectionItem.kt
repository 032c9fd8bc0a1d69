/*
 * Describes one section entry that Gson reads from snake_case keys; itemId, itemType and itemSort
 * default to 0 when Kotlin callers omit them.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class SectionItem(
    @SerializedName("item_remark")
    val itemRemark: String?,
    @SerializedName("item_id")
    val itemId: Int = 0,
    @SerializedName("item_type")
    val itemType: Int = 0,
    @SerializedName("item_image")
    val itemImage: String?,
    @SerializedName("item_name")
    val itemName: String?,
    @SerializedName("item_sort")
    val itemSort: Int = 0
)
