/*
 * Tag entry parsed by Gson from the server's tag_id, tag_name and tag_sort fields.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class HotKey(
        @SerializedName("tag_id")
        val id: String,
        @SerializedName("tag_name")
        val name: String,
        @SerializedName("tag_sort")
        val sort: Int)
