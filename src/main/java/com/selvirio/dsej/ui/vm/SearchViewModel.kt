/*
 * Drives a paged news search: a keyword passed to init flows into search, which maps to a
 * repository Listing, and the paged list, processing state and refresh state all switch onto that
 * one listing. Hot keys load separately and reload whenever the token changes. Refresh and retry
 * act on the current listing, and clearing the view model deletes cached search results off the
 * main thread.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.paging.PagedList
import android.support.annotation.WorkerThread
import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.HotKey
import com.selvirio.dsej.vo.SearchNews
import org.jetbrains.anko.doAsync

class SearchViewModel : ViewModel() {
    private val repository: NewsRepository = Injection.repositoryProvider.newsRepository
    private val search = MutableLiveData<String>()
    private val token = Injection.appModule.currentToken

    private val searchResultSource: LiveData<Listing<SearchNews>> by lazy {
        // Uses map rather than switchMap because searchNews returns a Listing holder, not
        // LiveData. The token is read once per keyword, so a token change alone does not rerun the
        // search.
        Transformations.map(search) { repository.searchNews(it, token.value) }
    }

    val hotKey: LiveData<Resource<List<HotKey>>> by lazy {
        Transformations.switchMap(token) { repository.getHotKeys(it) }
    }

    val searchResult: LiveData<PagedList<SearchNews>> by lazy {
        Transformations.switchMap(searchResultSource) { listing ->
            listing.pagedList
        }
    }

    val processingState: LiveData<ProcessingState> by lazy {
        Transformations.switchMap(searchResultSource) { listing ->
            listing.processingState
        }
    }

    val refreshState: LiveData<ProcessingState> by lazy {
        Transformations.switchMap(searchResultSource) { listing ->
            listing.refreshState
        }
    }

    fun init(keyword: String) {
        // Setting an equal keyword is skipped, so re-calling init keeps the current listing
        // instead of starting a new search.
        if (search.value != keyword) {
            search.value = keyword
        }
    }

    fun research() {
        // Does nothing while no listing has been produced yet.
        searchResultSource.value?.refresh?.invoke()
    }

    fun retry() {
        searchResultSource.value?.retry?.invoke()
    }

    override fun onCleared() {
        // 清除搜索缓存
        Injection.doAsync {
            clearSearchCache()
        }
    }

    companion object {
        /**
         * The DAO delete is marked for a worker thread, which is why onCleared runs it through
         * doAsync.
         */
        @WorkerThread
        fun clearSearchCache() {
            Injection.db.newsDao().deleteAllSearchNews()
        }
    }
}
