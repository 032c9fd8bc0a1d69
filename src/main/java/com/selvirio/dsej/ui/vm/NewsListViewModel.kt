/*
 * Builds one channel's news screen state from the repository: a paged news Listing plus a banner
 * and a section-item request. Paged list, processing and refresh states are forwarded from
 * whatever Listing newsSource holds. A token change on the shared app module triggers refresh.
 * Factory passes the channel arguments in, since the constructor needs parameters.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.paging.PagedList
import android.util.Log
import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.ProcessingState
import com.selvirio.dsej.repository.paging.Listing
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.util.asMediatorLiveData
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.ChannelNews
import com.selvirio.dsej.vo.SectionItem

class NewsListViewModel(private val channelId : Int, channelName : String, private val isSection : Boolean) : ViewModel() {

    private val repository = Injection.repositoryProvider.newsRepository
    private val token = Injection.appModule.currentToken

    /**
     * The Listing is created once with the token value at construction time; later token changes
     * call refresh rather than building a new Listing.
     */
    private val newsSource = repository.channelNews(channelId, token.value).asMediatorLiveData()

    /**
     * Setting either trigger, even to null, makes its switchMap run the repository request again;
     * that is how banners and sections reload.
     */
    private val bannerTrigger = MutableLiveData<Unit?>()
    private val sectionTrigger = MutableLiveData<Unit?>()

    val news = newsSource.switchMap { it.pagedList }
    val banner = bannerTrigger.switchMap {
        repository.getBanners(channelId, token.value)
    }
    val processingState = newsSource.switchMap { it.processingState }
    val refreshState = newsSource.switchMap { it.refreshState }

    val section = sectionTrigger.switchMap {
        repository.getSectionItem(token.value, channelId)
    }

    init {
        Log.i("NewsListViewModel", "View mode for news list: ${channelName}.")
        // This listener only fires while newsSource has an active observer. If token already holds
        // a value, it may run once as soon as newsSource becomes active.
        newsSource.addSource(token) {
            Log.i("NewsListViewModel", "Refresh when login state changed.")
            refresh()
        }
        // Section channels never set these triggers, so banner and section stay empty and no
        // request is made for them.
        if (!isSection) {
            bannerTrigger.value = null
            sectionTrigger.value = null
        }
    }

    fun refresh() {
        if (!isSection) {
            bannerTrigger.value = null
            sectionTrigger.value = null
        }
        // This does nothing while newsSource holds no Listing.
        newsSource.value?.refresh?.invoke()
    }

    fun retry() {
        newsSource.value?.retry?.invoke()
    }

    class Factory(private val channelId: Int, private val channelName: String, private val isSection : Boolean) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Any other requested class is rejected, so this factory builds only
            // NewsListViewModel.
            if (modelClass.isAssignableFrom(NewsListViewModel::class.java)) {
                return NewsListViewModel(channelId, channelName, isSection) as T

            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }

    }
}
