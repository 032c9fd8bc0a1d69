/*
 * Loads message groups through repository96811 each time refreshTrigger is set, using whatever
 * token is current at that moment.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.util.asMutableLiveData
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.MessageGroup

class MessageGroupViewModel : ViewModel() {

	private val repository = Injection.repositoryProvider.repository96811
	private val token = Injection.appModule.currentToken
	/**
	 * Holds Unit from the start, so the first observer gets a load without calling refresh.
	 */
	private val refreshTrigger = asMutableLiveData(Unit)

	/**
	 * A missing token is reported as a not-logged-in error.
	 */
	val messageGroups: LiveData<Resource<List<MessageGroup>>> = refreshTrigger.switchMap {
		val token = token.value
		if (token != null) {
			repository.getMessageGroups(token)
		} else {
			asLiveData(Resource.error("加载失败：未登录", null))
		}
	}

	fun refresh() {
		// Refreshing while logged out does nothing and leaves the last result in place.
		if (Injection.appModule.isLogin) refreshTrigger.value = Unit
	}

}
