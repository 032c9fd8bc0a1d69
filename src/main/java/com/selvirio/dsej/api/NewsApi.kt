/*
 * Declares the Retrofit endpoints for the content side of the app: channels, tag, author and topic
 * listings, favorites, rewards, search, banners and user submissions. Every method posts a
 * form-encoded body, or for uploadFile a multipart one, to a path under one shared prefix. The
 * return type decides how a request is run. LiveData methods need the Retrofit instance to have a
 * call adapter that can produce LiveData. Call methods come back unstarted for the caller to
 * execute or enqueue, which is the form most paged listings here use. The upload extension at the
 * end builds the multipart part that uploadFile expects.
 */
package com.selvirio.dsej.api

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.vo.AuthorItem
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.Favorite
import com.selvirio.dsej.vo.FavoriteNews
import com.selvirio.dsej.vo.HotKey
import com.selvirio.dsej.vo.ListingData
import com.selvirio.dsej.vo.NewsChannel
import com.selvirio.dsej.vo.NewsDetail
import com.selvirio.dsej.vo.RewardInfo
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.SectionItem
import com.selvirio.dsej.vo.SubNews
import com.selvirio.dsej.vo.TagInfo
import com.selvirio.dsej.vo.TagItem
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File

interface NewsApi {
    companion object {
        /**
         * The leading slash makes Retrofit resolve each path from the host root, replacing any
         * path segment in the base URL instead of appending to it.
         */
        private const val BASE_PATH = "/newspaper/common/api/cms/v1"
    }

    @FormUrlEncoded
    @POST("${BASE_PATH}/getChannelInfo.app")
    fun getChannels(@Field("token") token: String?): LiveData<ApiResponse<List<NewsChannel>>>

    /**
     * cnt_type and opt_flag are sent as raw integers with no checks on this side, so callers must
     * pass codes the server accepts.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/doFollowByUser.app")
    fun follow(
        @Field("token") token: String,
        @Field("cnt_id") id: Int,
        @Field("cnt_type") type: Int,
        @Field("opt_flag") flag: Int
    ): LiveData<ApiResponse<Unit>>

    /**
     * Takes the same four fields as getHostNewsByTag, and only the endpoint differs between the
     * two.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/getNewContentListByTag.app")
    fun getNewestNewsByTag(
        @Field("tagId") tagId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<SubNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getHostContentListByTag.app")
    fun getHostNewsByTag(
        @Field("tagId") tagId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<SubNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getAuthorList.app")
    fun getFollowedAuthors(@Field("token") token: String?): LiveData<ApiResponse<List<AuthorItem>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getTagList.app")
    fun getFollowedTags(@Field("token") token: String?): LiveData<ApiResponse<List<TagItem>>>

    /**
     * The result is typed as a list although a single authorId is sent; getTagInfo, getNewsDetail
     * and getTopicInfo follow the same pattern.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/getAuthorDetail.app")
    fun getAuthorInfo(
        @Field("token") token: String?,
        @Field("authorId") authorId: Int
    ): LiveData<ApiResponse<List<AuthorInfo>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getNewContentListByAuthor.app")
    fun getNewestNewsByAuthor(
        @Field("authorId") authorId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<SubNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getHostContentListByAuthor.app")
    fun getHostNewsByAuthor(
        @Field("authorId") authorId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<SubNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getSectionItem.app")
    fun getSectionItem(
        @Field("token") token: String?,
        @Field("channelId") channelId: Int
    ): LiveData<ApiResponse<List<SectionItem>>>

    /**
     * Unlike the public listings, the favorite calls take a non-null token, so Kotlin rejects a
     * missing token at compile time instead of sending a request without one.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/getCollectionByUser.app")
    fun getFavorites(@Field("token") token: String): LiveData<ApiResponse<List<Favorite>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/addCollectionByUser.app")
    fun addFavorite(
        @Field("token") token: String,
        @Field("collectionName") name: String
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/editCollectionByUser.app")
    fun updateFavorite(
        @Field("token") token: String,
        @Field("collectionId") favoriteId: Int,
        @Field("collectionName") name: String
    ): LiveData<ApiResponse<String>>

    /**
     * Identifies the collection only by the collectionId that updateFavorite and getFavoriteNews
     * also take.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/deleteCollectionByUser.app")
    fun deleteFavorite(
        @Field("token") token:
        String, @Field("collectionId") favoriteId: Int
    ): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getNewContentListByCollection.app")
    fun getFavoriteNews(
        @Field("token") token: String,
        @Field("collectionId") favoriteId: Int,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<FavoriteNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/addCollectionItemByUser.app")
    fun collectNews(
        @Field("token") token: String,
        @Field("collectionId") favoriteId: Int,
        @Field("contentId") newsId: Int
    ): LiveData<ApiResponse<Unit>>

    /**
     * Sends only contentId, with no collectionId, unlike collectNews, which needs both to add an
     * item.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/deleteCollectionItemByUser.app")
    fun deleteFavoriteNews(
        @Field("token") token: String,
        @Field("contentId") newsId: Int
    ): LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getAdmireInfoByUser.app")
    fun getRewardList(@Field("token") token: String): LiveData<ApiResponse<ListingData<RewardInfo>>>

    /**
     * admireMoney is a Float sent through its string form, so with default conversion 5f goes out
     * as "5.0" and 0.1f as "0.1".
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/doAdmire.app")
    fun doAdmire(
        @Field("token") token: String?,
        @Field("contentId") newsId: Int,
        @Field("authorId") authorId: Int,
        @Field("admireMoney") amount: Float
    ): Call<ApiResponse<Unit>>

    /**
     * Expects a ready-made part; the upload extension below builds one from a File.
     */
    @Multipart
    @POST("${BASE_PATH}/fileUpload.app")
    fun uploadFile(@Part file: MultipartBody.Part): Call<ApiResponse<String>>

    /**
     * anonymous is passed as an Int flag, and a null name is omitted from the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/sendContent.app")
    fun post(
        @Field("token") token: String?,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("phone") phone: String,
        @Field("name") name: String?,
        @Field("filePath") filePath: String,
        @Field("anonymous") anonymous: Int
    ): Call<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getBannerInfo.app")
    fun getBanners(
        @Field("channelId") channelId: Int,
        @Field("token") token: String?
    ): LiveData<ApiResponse<List<BannerInfo>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getTagDetail.app")
    fun getTagInfo(
        @Field("token") token: String?,
        @Field("tagId") tagId: Int
    ): LiveData<ApiResponse<List<TagInfo>>>

    /**
     * Kotlin fills in the defaults before the proxy is reached, so Retrofit always receives both
     * fields, for example pageIndex 1 and pageSize 20 when the caller passes only a token.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/getHotKey.app")
    fun getHotKeys(
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int = 1,
        @Field("pageSize") pageSize: Int = 20
    ): LiveData<ApiResponse<List<HotKey>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getContentInfo.app")
    fun getNewsDetail(
        @Field("token") token: String?,
        @Field("contentId") contentId: Int
    ): LiveData<ApiResponse<List<NewsDetail>>>

    /**
     * channelIds is a single form value, so any joining of several ids has to happen before this
     * call.
     */
    @FormUrlEncoded
    @POST("${BASE_PATH}/customerChannelInfo.app")
    fun customizeChannels(@Field("channelIds") channelIds: String, @Field("token") token: String?):
            LiveData<ApiResponse<Unit>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getTopicInfoById.app")
    fun getTopicInfo(@Field("token") token: String?, @Field("topicId") topicId: Int): LiveData<ApiResponse<List<TopicInfo>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getContentListByTopic.app")
    fun topicNews(
        @Field("topicId") topicId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<TopicNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getContentList.app")
    fun channelNews(
        @Field("channelId") channelId: Int,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<ChannelNews>>>

    @FormUrlEncoded
    @POST("${BASE_PATH}/getContentListByHotKey.app")
    fun searchNews(
        @Field("hotkey") keyword: String,
        @Field("token") token: String?,
        @Field("pageIndex") pageIndex: Int,
        @Field("pageSize") pageSize: Int
    ): Call<ApiResponse<ListingData<SearchNews>>>
}

/**
 * Wraps the whole file in a body typed multipart/form-data and adds it as a part named avatar,
 * carrying the file's own name, so /x/pic.jpg is sent with filename pic.jpg. The part name is
 * fixed, so every file sent through this helper goes under avatar.
 */
fun NewsApi.upload(file: File): Call<ApiResponse<String>> {
    val mediaType = MediaType.parse("multipart/form-data")
    val requestFile = RequestBody.create(mediaType, file)
    val filePart = MultipartBody.Part.createFormData("avatar", file.name, requestFile)
    return uploadFile(filePart)
}
