/*
 * A lighter author record read from the same JSON keys as AuthorInfo, with null or 0 defaults for
 * the optional fields.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class AuthorItem(
    @field:SerializedName("authorId")
    val authorId: Int,
    @field:SerializedName("authorName")
    val authorName: String,
    @field:SerializedName("authorAbout")
    val authorAbout: String? = null,
    @field:SerializedName("isFollow")
    var isFollow: Int = 0,
    @field:SerializedName("imagePath")
    val imagePath: String? = null
) {

    /**
     * Only a positive isFollow counts, so -1 reads as false.
     */
    val isFollowed: Boolean
        get() = isFollow > 0
}
