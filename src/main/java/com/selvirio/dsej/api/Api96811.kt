/*
 * Retrofit interface for form-encoded POST endpoints under one base path, each sending a token.
 * The paged calls take a page index and size. The message-group call returns LiveData through the
 * LiveData call adapter set up in ApiFactory. The others return a Call that the caller must
 * enqueue or execute.
 */
package com.selvirio.dsej.api

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.vo.FeedbackItem
import com.selvirio.dsej.vo.ListingData
import com.selvirio.dsej.vo.MessageGroup
import com.selvirio.dsej.vo.MessageInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api96811 {
    companion object {
        /**
         * The leading slash makes Retrofit resolve this against the host root, dropping any path
         * in the base URL.
         */
        private const val BASE_PATH = "/newspaper/common/api/96811/v1"
    }

    /**
     * The token is nullable here only, and Retrofit leaves a null field out of the form body.
     */
    @FormUrlEncoded
    @POST("$BASE_PATH/getFeedbackRecommand.app")
    fun getFeedbackRecommand(
        @Field("token") token: String?,
        //搜索页码
        @Field("pageIndex")
        pageIndex: Int,
        //每页容纳条数
        @Field("pageSize")
        pageSize: Int
    ): Call<ApiResponse<ListingData<FeedbackItem>>>

    @FormUrlEncoded
    @POST("$BASE_PATH/getMessageType.app")
    fun getMessageGroups(@Field("token") token: String): LiveData<ApiResponse<List<MessageGroup>>>

    @FormUrlEncoded
    @POST("$BASE_PATH/getMessageInfo.app")
    fun getMessageInfo(
        @Field("token") token: String,
        @Field("type_id") groupId: Int,
        //搜索页码
        @Field("pageIndex")
        pageIndex: Int,
        //每页容纳条数
        @Field("pageSize")
        pageSize: Int
    ): Call<ApiResponse<ListingData<MessageInfo>>>

    /**
     * The data part is Unit, so callers read only success, code and message.
     */
    @FormUrlEncoded
    @POST("$BASE_PATH/updateMessageRead.app")
    fun setMessageRead(
        @Field("token") token: String,
        @Field("info_id")
        messageId: Int
    ): Call<ApiResponse<Unit>>
}
