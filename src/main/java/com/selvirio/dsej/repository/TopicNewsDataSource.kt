/*
 * Gives PagingNewsDataSource what it needs for one topic. That is the API page call, a process
 * step that stamps topicId on each item, and the DAO insert, clear and query keyed by that id.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase
import com.selvirio.dsej.db.NewsDao
import com.selvirio.dsej.vo.TopicNews

class TopicNewsDataSource(
        private val topicId: Int,
        private val token: String?,
        db: DsejDatabase,
        api: NewsApi
) : PagingNewsDataSource<TopicNews>(db, api) {
    /**
     * Each item gets this source's topicId, the same id that is passed to topicNews and
     * deleteTopicNewsById.
     */
    override fun TopicNews.process() {
        this.topicId = this@TopicNewsDataSource.topicId
    }

    override fun NewsDao.dataSourceFactory() = topicNews(topicId)

    override fun NewsDao.insertNews(items: List<TopicNews>) {
        insertTopicNews(items)
    }

    override fun NewsDao.clearNews() {
        deleteTopicNewsById(topicId)
    }

    override fun NewsApi.call(page: Int, pageSize: Int) =
            topicNews(topicId, token, page, pageSize)
}
