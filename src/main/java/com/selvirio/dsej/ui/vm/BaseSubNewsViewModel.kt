/*
 * Base for paged sub-news lists under a parent id, where each subclass supplies the repository
 * query that builds the Listing. Setting the id builds a new Listing, whose paged list and
 * processing state are exposed through subNewsSource. Token changes and retry act on the current
 * Listing through its refresh and retry callbacks. The nested Factory picks the concrete subclass.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.paging.PagedList

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.util.map
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.SubNews

abstract class BaseSubNewsViewModel : ViewModel() {

    private val token: LiveData<String?> = Injection.appModule.currentToken
    private val repository = Injection.repositoryProvider.newsRepository
    private val parentId = MediatorLiveData<Int>()
    private val subNewsSource = parentId.map {
        // The token is read once here, when the Listing is built; later token changes only trigger
        // the refresh below.
        repository.getSubNews(it, token.value).apply {
            parentId.addSource(refreshState) {} //保持响应
        }
    }

    val subNews: LiveData<PagedList<SubNews>> by lazy {
        subNewsSource.switchMap { it.pagedList }
    }

    val processingState: LiveData<ProcessingState> by lazy {
        subNewsSource.switchMap { it.processingState }
    }

    init {
        // Does nothing until init has produced a Listing.
        parentId.addSource(token) { subNewsSource.value?.refresh?.invoke() }
    }

    fun init(parentId: Int) {
        this.parentId.value = parentId
    }

    fun retry() {
        subNewsSource.value?.retry?.invoke()
    }

    protected abstract fun NewsRepository.getSubNews(parentId: Int, token: String?): Listing<SubNews>

    /**
     * 原作者
     * 原标签
     * 最新作者
     * 最新标签
     */
    class Factory(private val type: Int, private val kind: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only the exact base class is accepted, so callers must request BaseSubNewsViewModel
            // rather than a subclass.
            if (modelClass != BaseSubNewsViewModel::class.java) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // Four type and kind pairs are valid; for example, type 2 with kind 1 gives
            // HostTagSubNewsViewModel, and any other pair throws.
            val model = if (type == 1 && kind == 1) {
                HostAuthorSubNewsViewModel()
            } else if (type == 1 && kind == 2) {
                NewestAuthorSubNewsViewModel()
            } else if (type == 2 && kind == 1) {
                HostTagSubNewsViewModel()
            } else if (type == 2 && kind == 2) {
                NewestTagSubNewsViewModel()
            } else {
                throw IllegalArgumentException("Unknown type or kind: $type - $kind")
            }
            return model as T
        }
    }
}
