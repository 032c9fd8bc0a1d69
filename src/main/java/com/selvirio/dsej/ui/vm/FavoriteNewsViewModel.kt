/*
 * Pages the news of one favorite, whose id is given through init, using the current token. Each id
 * set through init yields a new Listing. The listing's pagedList and processingState are exposed
 * through switchMap, and retry invokes that listing's own retry.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.paging.PagedList

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.vo.FavoriteNews

class FavoriteNewsViewModel: ViewModel() {

    private val token: LiveData<String?> = Injection.appModule.currentToken

    private val repository: NewsRepository = Injection.repositoryProvider.newsRepository

    private val favoriteId = MutableLiveData<Int>()

    private val favoriteNewsSource: LiveData<Listing<FavoriteNews>> = Transformations.map(favoriteId) {
        // The !! throws if no token is set when init runs, so init must follow login.
        repository.getFavoriteNews(token.value!!, it)
    }

    val favoriteNews: LiveData<PagedList<FavoriteNews>> = Transformations.switchMap(favoriteNewsSource) { it.pagedList }

    val processingState: LiveData<ProcessingState> = Transformations.switchMap(favoriteNewsSource) { it.processingState }

    fun init(favoriteId: Int) {
        this.favoriteId.value = favoriteId
    }

    fun retry() {
        val listing = favoriteNewsSource.value
        // Before init has been called the value is null, so retry does nothing.
        listing?.retry?.invoke()
    }
}
