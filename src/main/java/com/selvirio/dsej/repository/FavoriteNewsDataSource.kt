/*
 * Gives PagingNewsDataSource what it needs for one favorites folder. That is the API page call,
 * which requires a non-null token, a process step that stamps favoriteId, and the insert, clear
 * and query keyed by that id.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.vo.FavoriteNews

class FavoriteNewsDataSource(
        private val favoriteId: Int,
        private val token: String,
        db: DsejDatabase,
        api: NewsApi
) : PagingNewsDataSource<FavoriteNews>(db, api) {
    /**
     * Each item gets this source's favoriteId, the same id that the DAO query and delete receive.
     */
    override fun FavoriteNews.process() {
        this.favoriteId = this@FavoriteNewsDataSource.favoriteId
    }

    override fun NewsDao.dataSourceFactory() = favoriteNews(favoriteId)

    override fun NewsDao.insertNews(items: List<FavoriteNews>) {
        insertFavoriteNews(items)
    }

    override fun NewsDao.clearNews() {
        deleteFavoriteNewsByFavoriteId(favoriteId)
    }

    override fun NewsApi.call(page: Int, pageSize: Int) =
            getFavoriteNews(token, favoriteId, page, pageSize)
}
