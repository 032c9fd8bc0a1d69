/*
 * A common reply envelope read from JSON keys, with helpers that turn failed HTTP responses or
 * thrown errors into the same shape.
 */
package com.selvirio.dsej.api

import com.google.gson.annotations.SerializedName
import java.io.IOException
import retrofit2.Response

data class ApiResponse<T>(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("result_code")
    val code: String,
    @SerializedName("err_message")
    val message: String?,
    @SerializedName("datas")
    val data: T?
) {
    /**
     * Returns null on success, the server message when the code is 1000 or more, and otherwise the
     * fallback. The code must be numeric, or toInt throws.
     */
    fun errorMessage(msg: () -> String) = when {
        success -> null
        code.toInt() >= 1000 -> message
        else -> msg()
    }

    companion object {
        /**
         * For a non-2xx reply, uses the error body if it is not blank. Otherwise, or if reading
         * the body throws IOException, it falls back to the status message.
         */
        fun <T> create(response: Response<ApiResponse<T>>): ApiResponse<T> =
            if (response.isSuccessful) response.body()!! else {
                ApiResponse(
                    false,
                    response.code().toString(),
                    try {
                        response.errorBody()?.string()?.let { if (it.trim { c -> c <= ' ' }.isNotEmpty()) it else null }
                            ?: response.message()
                    } catch (e: IOException) {
                        null
                    } ?: response.message(),
                    null
                )
            }

        /**
         * Thrown errors are reported under code "500".
         */
        fun <T> create(error: Throwable) = ApiResponse<T>(false, "500", error.message, null)
    }
}
