/*
 * Keeps one author's info in the local database. Each network result for authorId replaces that
 * author's stored rows, and what is shown is read back through authorDao().load(authorId).
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.repository.resource.NetworkBoundResource
import com.selvirio.dsej.vo.AuthorInfo

class AuthorInfoResource(
        private val repository: NewsRepository,
        private val authorId: Int,
        private val token: String?
) : NetworkBoundResource<AuthorInfo, List<AuthorInfo>>() {
    override fun saveCallResult(item: List<AuthorInfo>) {
        repository.db.run {
            // The delete and the insert share one transaction, so if the insert throws, the delete
            // is rolled back as well.
            runInTransaction {
                authorDao().run {
                    deleteById(authorId)
                    insert(item)
                }
            }
        }
    }

    /**
     * This is always true, so cached data never stops the network request.
     */
    override fun shouldFetch(data: AuthorInfo?) = true

    override fun loadFromDb() = repository.db.authorDao().load(authorId)

    override fun createCall() = repository.newsApi.getAuthorInfo(token, authorId)
}
