package com.selvirio.dsej.api

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File

/**
 * Wraps the whole file as one part named "avatar" under the generic multipart/form-data type; the
 * file's real content type is not detected. The file is read when the request is sent, not here.
 */
fun NewsApi.upload(file: File): Call<ApiResponse<String>> {
    val mediaType = MediaType.parse("multipart/form-data")
    val requestFile = RequestBody.create(mediaType, file)
    val filePart = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
    return uploadFile(filePart)
}
