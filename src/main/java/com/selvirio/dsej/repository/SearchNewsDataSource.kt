/*
 * Pages search results for keyword through PagingNewsDataSource. It stamps nothing and keys
 * nothing by keyword. The DAO query reads all stored search news, and clearNews deletes all of it,
 * whichever keyword produced it.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.vo.SearchNews

class SearchNewsDataSource(
        private val keyword: String,
        private val token: String?,
        db: DsejDatabase,
        api: NewsApi
) : PagingNewsDataSource<SearchNews>(db, api) {
    override fun NewsDao.dataSourceFactory() = searchNews()

    override fun NewsDao.insertNews(items: List<SearchNews>) {
        insertSearchNews(items)
    }

    override fun NewsDao.clearNews() {
        deleteAllSearchNews()
    }

    override fun NewsApi.call(page: Int, pageSize: Int) =
            searchNews(keyword, token, page, pageSize)
}
