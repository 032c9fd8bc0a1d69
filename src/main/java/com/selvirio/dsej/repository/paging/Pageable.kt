/*
 * Gives each paged item the key of the page after it.
 */
package com.selvirio.dsej.repository.paging

interface Pageable<KEY> {
    val nextPageKey: KEY?
    companion object {
        const val NO_NEXT_PAGE = -1
    }
}
