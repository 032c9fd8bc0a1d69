/*
 * Loads the channel list and submits the user's chosen channels. Both use a token captured once
 * when the ViewModel is created, so a later token change is not seen.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.NewsChannel

class ChannelManagerViewModel : ViewModel() {

    private val repository = Injection.repositoryProvider.newsRepository
    private val _submit = MutableLiveData<String>()
    private val token: String? = Injection.appModule.currentToken.value

    val channels: LiveData<Resource<List<NewsChannel>>> = asLiveData(token).switchMap {
        repository.getChannels(it, true)
    }

    val submit: LiveData<Resource<Unit>> = _submit.switchMap {
        repository.customizeChannels(it, token)
    }

    fun submit(followedChannel: List<NewsChannel>) {
        // Channel ids are sent as one comma-joined string; for example, ids 3, 5 and 8 become
        // "3,5,8".
        _submit.value = followedChannel.map { it.id }.joinToString(",")
    }
}
