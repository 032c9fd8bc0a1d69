/*
 * Gson payload carrying just the author id from JSON key authorId.
 */
package com.selvirio.dsej.vo

import com.google.gson.annotations.SerializedName

data class NewsDetail(
        @SerializedName("authorId")
        val authorId: Int
)
