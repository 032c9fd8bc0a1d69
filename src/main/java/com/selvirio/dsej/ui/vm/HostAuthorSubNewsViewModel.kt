/*
 * Gives BaseSubNewsViewModel its source by delegating to getHostNewsByAuthor with the parent id
 * and optional token, returning a paged Listing.
 */
package com.selvirio.dsej.ui.vm

import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.vo.SubNews

internal class HostAuthorSubNewsViewModel : BaseSubNewsViewModel() {

	override fun NewsRepository.getSubNews(parentId: Int, token: String?): Listing<SubNews> =
			getHostNewsByAuthor(parentId, token)

}
