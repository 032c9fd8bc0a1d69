package com.selvirio.dsej.repository

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.BannerDao
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsChannelDao
import com.selvirio.dsej.db.TopicDao
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.repository.resource.SimpleNetworkResource
import com.selvirio.dsej.vo.AuthorInfo
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.FavoriteNews
import com.selvirio.dsej.vo.HotKey
import com.selvirio.dsej.vo.NewsChannel
import com.selvirio.dsej.vo.NewsDetail
import com.selvirio.dsej.vo.SearchNews
import com.selvirio.dsej.vo.SectionItem
import com.selvirio.dsej.vo.SubNews
import com.selvirio.dsej.vo.TagInfo
import com.selvirio.dsej.vo.TopicInfo
import com.selvirio.dsej.vo.TopicNews

/**
 * Repository over the local database and the news API. The DAOs below are taken from the database
 * once, when the repository is built, and are shared by the resource classes that receive this
 * repository.
 */
class NewsRepository(
        internal val db: DsejDatabase,
        internal val newsApi: NewsApi
) {
    internal val channelDao: NewsChannelDao = db.newsChannelDao()

    internal val bannerDao: BannerDao = db.bannerDao()

    internal val topicDao: TopicDao = db.topicDao()

    /**
     * 获取新闻频道列表的实现，根据传入的参数，判断是否直接请求网络，请求透过[newsApi]接口实现，并将结果存到数据库中。
     * 第二个参数Token，是为了请求网络时携带该参数。
     *
     * @param token Token参数，可能为null。
     * @param fetch 是否获取最新的频道信息，如果为false且本地存在该数据就只返回本地的数据。
     * @return 频道列表信息的[LiveData]包装。
     */
    fun getChannels(
            token: String?,
            fetch: Boolean = false): LiveData<Resource<List<NewsChannel>>> {
        return ChannelsResource(this, fetch, token).asLiveData()
    }

    /**
     * 获取某频道的Banner信息。请求结果按频道Id[channelId]存入数据库，并从数据库中读取。
     *
     * @param channelId 频道Id，来源于[NewsChannel].
     * @param token Token参数，可能为null。
     * @return 新闻Banner信息的[LiveData]包装。
     */
    fun getBanners(channelId: Int, token: String?): LiveData<Resource<List<BannerInfo>>> {
        return BannersResource(this, channelId, token).asLiveData()
    }

    /**
     * 获取某则新闻详情的实现。对于该接口的访问我们不将其与数据库关联起来。
     *
     * @param newsId 新闻Id，来源于[NewsItem]的子类.
     * @param token Token参数，可能为null。
     * @return 新闻详情的[LiveData]包装。
     */
    fun getNewsDetail(newsId: Int, token: String?): LiveData<Resource<List<NewsDetail>>> {
        return SimpleNetworkResource { newsApi.getNewsDetail(token, newsId) }.asLiveData()
    }

    /**
     * 各个频道的具体新闻列表。返回的是一个经过[Listing]包装后的结果，该包装类型是[paging]库的内容
     * 它经过[ChannelNewsDataSource]和[NewsApi.channelNews]这样的迭代包装，在该Repository中并不直接向网络发送
     * 相应的请求。loadInitial和loadPage的请求一般由[android.arch.paging.PagedListAdapter]或
     * [android.arch.paging.ListAdapter]两个容器的Adapter以及[android.arch.paging.PagedList]
     * 或[android.arch.paging.AsyncPagedListDiffer]来持有并管理。
     * 该接口是四个具有新闻分页特性的接口之一。
     *
     * @param channelId 频道Id，来源于[NewsChannel].
     * @param token Token参数，可能为null。
     * @return 具体频道新闻列表的[Listing]包装。
     */
    fun channelNews(channelId: Int, token: String?): Listing<ChannelNews> {
        // Each call builds a new data source, so every caller gets its own Listing over the rows
        // stored for this channel.
        return ChannelNewsDataSource(
                channelId, token, db, newsApi).asListing()
    }

    /**
     * 具体搜索结果的新闻列表。返回的是一个经过[Listing]包装后的结果，该包装类型是[paging]库的内容.及之后的操作
     * 同[channelNews]所描述的一样。该接口是四个具有新闻分页特性的接口之一。
     *
     * @param keyword 搜索关键字
     * @param token Token参数，可能为null。
     * @return 具体搜索结果的新闻列表的[Listing]包装。
     */
    fun searchNews(keyword: String, token: String?): Listing<SearchNews> {
        // Search results share one table with no keyword column, so a new search replaces the rows
        // of the one before.
        return SearchNewsDataSource(keyword, token,
                db, newsApi).asListing()
    }

    /**
     * 具体专题号新闻列表。返回的是一个经过[Listing]包装后的结果，该包装类型是[paging]库的内容.及之后的操作
     * 同[channelNews]所描述的一样。该接口是四个具有新闻分页特性的接口之一。
     *
     * @param topicId 专题Id
     * @param token Token参数，可能为null。
     * @return 具体专题新闻列表的[Listing]包装。
     */
    fun topicNews(topicId: Int, token: String?): Listing<TopicNews> {
        return TopicNewsDataSource(topicId, token,
                db, newsApi).asListing()
    }

    /**
     * 某个收藏夹具体新闻列表。返回的是一个经过[Listing]包装后的结果，该包装类型是[paging]库的内容.及之后的操作
     * 同[channelNews]所描述的一样。该接口是四个具有新闻分页特性的接口之一。
     *
     * @param token Token参数，必须存在。
     * @param favoriteId 收藏夹Id
     * @return 具体收藏夹新闻列表的[Listing]包装。
     */
    fun getFavoriteNews(token: String, favoriteId: Int): Listing<FavoriteNews> {
        return FavoriteNewsDataSource(favoriteId, token,
                db, newsApi).asListing()
    }

    /**
     * 获取某tag下的默认排序的新闻列表。返回的是一个经过[Listing]包装后的结果，
     * 该包装类型是[paging]库的内容.及之后的操作同[channelNews]所描述的一样。
     *
     * @param token Token参数，可能为null。
     * @param tagId 标签ID
     * @return 某tag下的默认排序的新闻列表的[Listing]包装。
     */
    fun getHostNewsByTag(tagId: Int, token: String?): Listing<SubNews> {
        // The last three arguments are targetId, type and order. Type 2 matches the tag type used
        // by followTag, and order 1 is the default sort.
        return HostTagNewsDataSource(tagId, token, db, newsApi,
                tagId, 2, 1).asListing()
    }

    /**
     * 获取某tag下的最新排序的新闻列表。返回的是一个经过[Listing]包装后的结果，
     * 该包装类型是[paging]库的内容.及之后的操作同[channelNews]所描述的一样。
     *
     * @param token Token参数，可能为null。
     * @param tagId 标签ID
     * @return 某tag下的最新排序的新闻列表的[Listing]包装。
     */
    fun getNewestNewsByTag(tagId: Int, token: String?): Listing<SubNews> {
        // Same as getHostNewsByTag, but order 2 asks for the newest sort over the same tag rows.
        return NewestTagNewsDataSource(tagId, token,
                db, newsApi, tagId, 2, 2).asListing()
    }

    /**
     * 获取某作者下的默认排序的新闻列表。返回的是一个经过[Listing]包装后的结果，
     * 该包装类型是[paging]库的内容.及之后的操作同[channelNews]所描述的一样。
     *
     * @param token Token参数，可能为null。
     * @param authorId 作者ID
     * @return 某作者下的默认排序的新闻列表的[Listing]包装。
     */
    fun getHostNewsByAuthor(authorId: Int, token: String?): Listing<SubNews> {
        // Type 1 matches the author type used by followAuthor. Order 1 is the default sort.
        return HostAuthorNewsDataSource(authorId, token,
                db, newsApi, authorId, 1, 1).asListing()
    }

    /**
     * 获取某作者下的最新排序的新闻列表。返回的是一个经过[Listing]包装后的结果，
     * 该包装类型是[paging]库的内容.及之后的操作同[channelNews]所描述的一样。
     *
     * @param token Token参数，可能为null。
     * @param authorId 作者ID
     * @return 某作者下的最新排序的新闻列表的[Listing]包装。
     */
    fun getNewestNewsByAuthor(authorId: Int, token: String?): Listing<SubNews> {
        // Order 2 asks for the newest sort for this author.
        return NewestAuthorNewsDataSource(authorId, token,
                db, newsApi, authorId, 1, 2).asListing()
    }

    /**
     * 获取某频道的目录数据。
     *
     * @param token Token参数，可能为null。
     * @param channelId 频道ID
     * @return [SectionItem]的[LiveData]包装。
     */
    fun getSectionItem(
            token: String?,
            channelId: Int): LiveData<Resource<List<SectionItem>>> {
        return SimpleNetworkResource { newsApi.getSectionItem(token, channelId) }.asLiveData()
    }

    /**
     * 修改频道信息的请求，此过程不存在本地处理。
     *
     * @param channelIds 被选中的频道信息，以逗号分割所有被选中的ID。
     * @param token Token参数，可能为null。
     * @return 对于请求结果的[LiveData]包装。
     */
    fun customizeChannels(
            channelIds: String, token: String?): LiveData<Resource<Unit>> {
        // This message is given to the resource for a failed call. The other simple calls pass
        // none.
        return SimpleNetworkResource("自定义频道信息失败") { newsApi.customizeChannels(channelIds, token) }.asLiveData()
    }

    /**
     * 获取搜索页面中的热门搜索关键词。
     *
     * @param token Token参数，可能为null。
     * @return 热门搜索关键词信息的[LiveData]包装。
     */
    fun getHotKeys(token: String?): LiveData<Resource<List<HotKey>>> {
        return SimpleNetworkResource { newsApi.getHotKeys(token) }.asLiveData()
    }

    /**
     * 获取某具体专题的信息。
     *
     * @param token Token参数，可能为null。
     * @param topicId 专题Id
     * @return 某具体专题的信息的[LiveData]包装。
     */
    fun getTopicInfo(token: String?, topicId: Int): LiveData<Resource<TopicInfo>> {
        return TopicInfoResource(this, topicId, token).asLiveData()
    }

    /**
     * 获取某具体作者的信息。
     *
     * @param token Token参数，可能为null。
     * @param authorId 作者Id
     * @return 某具体作者的信息的[LiveData]包装。
     */
    fun getAuthorInfo(token: String?, authorId: Int): LiveData<Resource<AuthorInfo>> {
        return AuthorInfoResource(this, authorId, token).asLiveData()
    }

    /**
     * 获取某具体标签的信息。
     *
     * @param token Token参数，可能为null。
     * @param tagId 标签Id
     * @return 某具体标签的信息的[LiveData]包装。
     */
    fun getTagInfo(token: String?, tagId: Int): LiveData<Resource<TagInfo>> {
        return TagInfoResource(this, tagId, token).asLiveData()
    }

    /**
     * 该接口用于实现关注或者取消关注某个标签或者某个作者的功能。
     *
     * @param token 用户令牌
     * @param id 标签或作者的Id
     * @param type 类型(1为作者，2为标签)
     * @param isFollow 为true时向接口传0，否则传1
     * @return 对于请求结果的[LiveData]包装。
     */
    fun follow(token: String, id: Int, type: Int,
               isFollow: Boolean): LiveData<Resource<Unit>> = SimpleNetworkResource {
        // The API takes the opposite flag, e.g. isFollow = true sends 0.
        newsApi.follow(token, id, type, if (isFollow) 0 else 1)
    }.asLiveData()

    /**
     * Type 1 marks an author in the follow call.
     */
    fun followAuthor(token: String, authorId: Int, isFollow: Boolean) = follow(
            token, authorId, 1, isFollow)

    /**
     * Type 2 marks a tag in the follow call.
     */
    fun followTag(token: String, tagId: Int, isFollow: Boolean) = follow(
            token, tagId, 2, isFollow)
}
