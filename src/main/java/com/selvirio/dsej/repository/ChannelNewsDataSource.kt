/*
 * Gives PagingNewsDataSource what it needs for one channel. That is the API page call, a process
 * step that stamps channelId on each item, and the DAO insert, clear and query keyed by that id.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.vo.ChannelNews

class ChannelNewsDataSource(
        private val channelId: Int,
        private val token: String?,
        db: DsejDatabase,
        api: NewsApi
) : PagingNewsDataSource<ChannelNews>(db, api) {
    /**
     * Each item gets this source's channelId, the same id that is passed to channelNews and
     * deleteChannelNewsById.
     */
    override fun ChannelNews.process() {
        this.channelId = this@ChannelNewsDataSource.channelId
    }

    override fun NewsDao.dataSourceFactory() = channelNews(channelId)

    override fun NewsDao.insertNews(items: List<ChannelNews>) {
        insertChannelNews(items)
    }

    override fun NewsDao.clearNews() {
        deleteChannelNewsById(channelId)
    }

    override fun NewsApi.call(page: Int, pageSize: Int) =
            channelNews(channelId, token, page, pageSize)
}
