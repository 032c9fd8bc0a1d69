/*
 * Keeps one tag's info in the local database. Each network result for tagId replaces that tag's
 * stored rows, and what is shown is read back through tagDao().load(tagId).
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.vo.TagInfo

class TagInfoResource(
        private val repository: NewsRepository,
        private val tagId: Int,
        private val token: String?
) : NetworkBoundResource<TagInfo, List<TagInfo>>() {
    override fun saveCallResult(item: List<TagInfo>) {
        repository.db.run {
            // The delete and the insert share one transaction, so if the insert throws, the delete
            // is rolled back too.
            runInTransaction {
                tagDao().run {
                    deleteById(tagId)
                    insert(item)
                }
            }
        }
    }

    /**
     * This is always true, so cached data never stops the network request.
     */
    override fun shouldFetch(data: TagInfo?) = true

    override fun loadFromDb() = repository.db.tagDao().load(tagId)

    override fun createCall() = repository.newsApi.getTagInfo(token, tagId)
}
