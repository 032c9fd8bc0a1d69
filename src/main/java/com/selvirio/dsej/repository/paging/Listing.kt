/*
 * Bundles a paged list's LiveData with its overall, refresh and load-more states and the refresh
 * and retry actions.
 */
package com.selvirio.dsej.repository.paging

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList

import com.selvirio.dsej.repository.ProcessingState

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val processingState: LiveData<ProcessingState>,
    val refreshState: LiveData<ProcessingState>,
    val loadMoreState: LiveData<ProcessingState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
