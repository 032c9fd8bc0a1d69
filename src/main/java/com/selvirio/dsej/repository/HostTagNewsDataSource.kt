/*
 * Pages one tag's news from getHostNewsByTag. targetId, type and order go unchanged to
 * PagingSubNewsDataSource, and NewsRepository passes tagId, 2 and 1 for them.
 */
package com.selvirio.dsej.repository

import com.selvirio.dsej.api.NewsApi
import com.selvirio.dsej.db.DsejDatabase

class HostTagNewsDataSource(
        private val tagId: Int,
        private val token: String?,
        db: DsejDatabase,
        api: NewsApi,
        targetId: Int, type: Int, order: Int
) : PagingSubNewsDataSource(db, api, targetId, type, order) {
    override fun NewsApi.call(page: Int, pageSize: Int) =
            getHostNewsByTag(tagId, token, page, pageSize)
}
