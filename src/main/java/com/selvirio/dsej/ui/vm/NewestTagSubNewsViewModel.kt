/*
 * Gets the sub-news for a parent id from the repository's newest-news-by-tag query, passing the
 * current token through to it.
 */
package com.selvirio.dsej.ui.vm

import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.vo.SubNews

internal class NewestTagSubNewsViewModel : BaseSubNewsViewModel() {

    override fun NewsRepository.getSubNews(parentId: Int, token: String?): Listing<SubNews> {
        return getNewestNewsByTag(parentId, token)
    }

}
