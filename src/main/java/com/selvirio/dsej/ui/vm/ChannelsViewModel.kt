/*
 * Keeps a list of news channels that reloads in two cases: when the current token changes, which
 * always forces a refresh, and when refreshChannels is called. Both paths pair the token in use
 * with the repository's result and send it to one shared observer. That observer keeps only
 * followed channels when the token is non-empty.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.NewsChannel

class ChannelsViewModel: ViewModel() {

    private val repository: NewsRepository = Injection.repositoryProvider.newsRepository

    private val channelAction = MutableLiveData<Boolean>()

    private val _channels = MediatorLiveData<Resource<List<NewsChannel>>>()
    val channels : LiveData<Resource<List<NewsChannel>>> get() = _channels

    init {
        val currentToken: LiveData<String?> = Injection.appModule.currentToken
        val loginResult = Transformations.switchMap(currentToken) { token ->
            val result = repository.getChannels(token, true)
            Transformations.map(result) {
                token to it
            }
        }
        // The token is read once at trigger time, so a later token change does not rerun this
        // branch; the login branch handles that instead.
        val actionResult = Transformations.switchMap(channelAction) { forceRefresh ->
            val token = currentToken.value
            val result = repository.getChannels(token, forceRefresh)
            Transformations.map(result) {
                token to it
            }
        }
        val onChanged = Observer<Pair<String?, Resource<List<NewsChannel>>>> {
            // A null or empty token counts as logged out, so the unfiltered list passes through.
            val isLogin = !it!!.first.isNullOrEmpty()
            var fetchResult = it.second

            // A logged-in user only sees the channels they follow
            if (isLogin) {
                // Status and message are kept; if data is null it stays null rather than becoming
                // an empty list.
                fetchResult = Resource(fetchResult.status, fetchResult.data?.filter(NewsChannel::isFollowed), fetchResult.message)
            }
            _channels.value = fetchResult
        }
        // Both sources write into the same _channels, so whichever emits last decides the shown
        // value.
        _channels.addSource(loginResult, onChanged)
        _channels.addSource(actionResult, onChanged)
    }

    /**
     * With the default false, the repository is not asked to force a refresh.
     */
    fun refreshChannels(fetch: Boolean = false) {
        channelAction.value = fetch
    }
}
