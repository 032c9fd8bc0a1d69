/*
 * Keeps one topic's info in the local database. Each network result for topicId replaces that
 * topic's stored rows, and what is shown is read back through topicDao.loadTopicInfo(topicId).
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.vo.TopicInfo

class TopicInfoResource(
        private val repository: NewsRepository,
        private val topicId: Int,
        private val token: String?
) : NetworkBoundResource<TopicInfo, List<TopicInfo>>() {
    override fun saveCallResult(item: List<TopicInfo>) {
        repository.run {
            // The delete and the insert share one transaction, so if the insert throws, the delete
            // is rolled back too.
            db.runInTransaction {
                topicDao.run {
                    deleteTopicInfoById(topicId)
                    insertTopicInfo(item)
                }
            }

        }
    }

    /**
     * This is always true, so cached data never stops the network request.
     */
    override fun shouldFetch(data: TopicInfo?) = true

    override fun loadFromDb() = repository.topicDao.loadTopicInfo(topicId)

    override fun createCall() = repository.newsApi.getTopicInfo(token, topicId)
}
