/*
 * Base for news lists that are paged from the network into Room. Subclasses supply the DAO data
 * source factory, the clear and insert operations, and the API call. The base computes each item's
 * next page key from the total count and writes the results, replacing the table on the first load
 * and appending on later loads. asListing builds the paging configuration and passes it to the
 * superclass.
 */
package com.selvirio.dsej.repository

import android.arch.paging.DataSource
import android.arch.paging.PagedList

import com.selvirio.dsej.api.ApiResponse
import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.repository.paging.Pageable
import com.selvirio.dsej.repository.paging.PagingDataSource
import com.selvirio.dsej.vo.ListingData
import com.selvirio.dsej.vo.NewsItem

import kotlin.math.ceil

import retrofit2.Call

abstract class PagingNewsDataSource<NEWS : NewsItem>(
    private val db: DsejDatabase,
    private val newsApi: NewsApi
) : PagingDataSource<Int, ListingData<NEWS>, NEWS>() {
    private val newsDao = db.newsDao()

    override fun createDataSourceFactory() = newsDao.dataSourceFactory()

    protected abstract fun NewsDao.dataSourceFactory(): DataSource.Factory<Int, NEWS>

    /**
     * Any key of zero or below means there is no further page.
     */
    override fun hasNextPage(pageKey: Int) = pageKey > 0

    override fun dataSize(result: ListingData<NEWS>) = result.data.size

    protected open fun NEWS.process() {}

    override fun saveCallResult(pageKey: Int?, result: ListingData<NEWS>) {
        // Example: a count of 45 with page size 20 gives 3 pages. The first load (null key) stores
        // 2, key 2 stores 3, and key 3 gives 4, which is above 3 and becomes NO_NEXT_PAGE. A count
        // of 0 gives 0 pages, so even the first load has no next page.
        val pages = ceil(result.count.toDouble() / NEWS_LIST_PAGE_SIZE)
        val data = result.data
        var nextPage = if (pageKey != null) pageKey + 1 else 2
        // -1 marks the last page
        if (nextPage > pages) nextPage = Pageable.NO_NEXT_PAGE
        // Every item in the page gets the same next key, and subclasses can adjust each item
        // before it is stored.
        for (news in data) {
            news.nextPage = nextPage
            news.process()
        }
        // A null key is a fresh first load, so old rows are removed in the same transaction that
        // adds the new ones.
        if (pageKey == null) {
            db.runInTransaction {
                newsDao.clearNews()
                newsDao.insertNews(data)
            }
        } else {
            newsDao.insertNews(data)
        }
    }

    protected abstract fun NewsDao.clearNews()

    protected abstract fun NewsDao.insertNews(items: List<NEWS>)

    /**
     * A null key maps to page 1, which matches the 2 stored as the next page after the first load.
     */
    override fun createCall(pageKey: Int?) =
        newsApi.call(pageKey ?: 1, NEWS_LIST_PAGE_SIZE)

    protected abstract fun NewsApi.call(
        pageKey: Int,
        pageSize: Int
    ): Call<ApiResponse<ListingData<NEWS>>>

    /**
     * Placeholders are off, and the next page starts loading when 5 items remain before the end of
     * the loaded data.
     */
    fun asListing(): Listing<NEWS> {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(NEWS_LIST_PREFETCH_DISTANCE)
            .setPageSize(NEWS_LIST_PAGE_SIZE)
            .build()
        return asListing(config)
    }

    companion object {
        private const val NEWS_LIST_PAGE_SIZE = 20
        private const val NEWS_LIST_PREFETCH_DISTANCE = 5
    }
}
