package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.MessageGroup

/**
 * The unread message count: the sum of the stored groups' unread numbers, which refresh() reloads from the
 * server for the signed-in user.
 */
class MessageCountViewModel : ViewModel() {
    private val repository = Injection.repositoryProvider.repository96811
    private val count = MediatorLiveData<Int>()
    private var groups: LiveData<Resource<List<MessageGroup>>>? = null

    val messageCount: LiveData<Int> = count

    init {
        count.addSource(Injection.db.messageDao().newMessageCount()) { count.value = it }
    }

    fun refresh() {
        val token = Injection.appModule.currentToken.value ?: return
        groups?.let { count.removeSource(it) }
        groups = repository.getMessageGroups(token).also { source ->
            count.addSource(source) { if (it?.status != Status.LOADING) count.removeSource(source) }
        }
    }
}
