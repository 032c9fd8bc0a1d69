/*
 * Pages one author's news from getHostNewsByAuthor. targetId, type and order go unchanged to
 * PagingSubNewsDataSource, and NewsRepository passes authorId, 1 and 1 for them.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase

class HostAuthorNewsDataSource(
        private val authorId: Int,
        private val token: String?,
        db: DsejDatabase,
        api: NewsApi,
        targetId: Int, type: Int, order: Int
) : PagingSubNewsDataSource(db, api, targetId, type, order) {
    override fun NewsApi.call(page: Int, pageSize: Int) =
            getHostNewsByAuthor(authorId, token, page, pageSize)
}
