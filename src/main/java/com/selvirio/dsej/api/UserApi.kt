/*
 * Declares the account endpoints: phone and third-party login, registration, profile reads and
 * edits, password reset, phone change, account binding and payment signing. All of them form-post
 * under the user prefix except pay, which carries a full path of its own. The two extensions at
 * the end accept a ThirdPartyLoginType and pass its type value to the integer-typed interface
 * methods.
 */
package com.selvirio.dsej.api

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.vo.LoginToken
import com.selvirio.dsej.vo.ThirdPartyLoginType
import com.selvirio.dsej.vo.User
import com.selvirio.dsej.vo.WXOrder
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {
    companion object {
        private const val BASE_PATH = "/newspaper/common/api/user/v1"
    }

    @FormUrlEncoded
    @POST("${BASE_PATH}/login.app")
    fun loginByPhoneNumber(
        @Field("mobile") phoneNumber: String,
        @Field("pwd") pwd: String
    ): LiveData<ApiResponse<LoginToken>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/register.app")
    fun register(
        @Field("mobile") phoneNumber: String,
        @Field("vercode") verificationCode: String,
        @Field("pwd") pwd: String
    ): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getUserInfo.app")
    fun getUserInfo(@Field("token") token: String): LiveData<ApiResponse<User>>

    /**
     * Hits the same endpoint as getUserInfo but returns an unstarted Call, so the caller controls
     * when and on which thread it executes.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/getUserInfo.app")
    fun getUserInfoCall(@Field("token") token: String): Call<ApiResponse<User>>

    /**
     * Only a string is sent under imgpath; no file bytes travel in this request.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/changeImage.app")
    fun updateAvatar(
        @Field("token") tokenPart: String,
        @Field("imgpath") avatar: String
    ): Call<ApiResponse<String>>

    /**
     * A null nickName or bio is left out of the form body, so only the non-null values are sent.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/editUser.app")
    fun updateProfile(
        @Field("user_nick_name") nickName: String?,
        @Field("user_signature") bio: String?,
        @Field("token") token: String
    ): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/forgetPwd.app")
    fun resetPassword(
        @Field("mobile") phoneNumber: String,
        @Field("vercode") verificationCode: String,
        @Field("pwd") pwd: String
    ): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/oauthLogin.app")
    fun loginByThirdParty(
        @Field("type") type: Int,
        @Field("key") key: String
    ): LiveData<ApiResponse<LoginToken>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/changeMobile.app")
    fun changePhoneNumber(
        @Field("mobile") phoneNumber: String,
        @Field("vercode") verificationCode: String,
        @Field("token") token: String
    ): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/oauthReg.app")
    fun bindAccount(
        @Field("mobile") phoneNumber: String,
        @Field("vercode") verificationCode: String,
        @Field("user_key") key: String,
        @Field("user_unionid") unionId: String,
        @Field("user_oauth_type") oauthType: Int,
        @Field("user_nick_name") nickname: String,
        @Field("user_img") avatar: String?
    ): LiveData<ApiResponse<Unit>>

    /**
     * Uses an absolute path outside BASE_PATH. Price is a Float sent in string form, so 9.9f goes
     * out as "9.9".
     */
    @FormUrlEncoded
    @POST("/newspaper/common/api/pay/v1/sign.app")
    fun pay(
        @Field("token") token: String,
        @Field("pay_type") type: Int,
        @Field("pay_cnt_type") goodsType: Int,
        @Field("pay_cnt_id") goodsId: Int,
        @Field("pay_cnt_title") goodsTitle: String,
        @Field("pay_cnt_price") price: Float,
        @Field("pay_return_url") returnUrl: String
    ): Call<ApiResponse<WXOrder>>
}

/**
 * The member takes an Int, so this extension is not shadowed and is the one chosen when a
 * ThirdPartyLoginType is passed.
 */
fun UserApi.loginByThirdParty(type: ThirdPartyLoginType, key: String): LiveData<ApiResponse<LoginToken>> {
    return loginByThirdParty(type.type, key)
}

/**
 * Unlike the interface method, avatar is non-null here, so user_img is always present in the body
 * when bound through this helper.
 */
fun UserApi.bindAccount(
    phoneNumber: String,
    verificationCode: String,
    key: String,
    unionId: String,
    oauthType: ThirdPartyLoginType,
    nickname: String,
    avatar: String
): LiveData<ApiResponse<Unit>> {
    return bindAccount(phoneNumber, verificationCode, key, unionId, oauthType.type, nickname, avatar)
}
