/*
 * Requests SMS verification codes for registration, password reset, account binding and mobile
 * change. Each one form-posts the bare mobile number to its own path under the sms prefix and
 * returns LiveData with no payload.
 */
package com.selvirio.dsej.api

import android.arch.lifecycle.LiveData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SmsApi {
    companion object {
        private const val BASE_PATH = "/newspaper/common/api/sms/v1"
    }

    @FormUrlEncoded
    @POST("${BASE_PATH}/getRegVerCode.app")
    fun getVerificationCode(@Field("mobile") phoneNumber: String): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getForgetVerCode.app")
    fun getVerificationCodeForResetPassword(@Field("mobile") phoneNumber: String): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getBindVerCode.app")
    fun getVerificationCodeForBind(@Field("mobile") phoneNumber: String): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/changeMobileVerCode.app")
    fun getVerificationCodeForChangePhoneNumber(@Field("mobile") phoneNumber: String): LiveData<ApiResponse<Unit>>
}
