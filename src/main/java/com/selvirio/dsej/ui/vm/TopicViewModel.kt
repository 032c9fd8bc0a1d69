/*
 * Serves a topic's paged news list, its loading states and its topic info from one mediator that
 * holds the repository listing for topicId. The lazy properties switchMap onto that listing's
 * parts, and topicInfo re-fetches each time topicIdData is set. Token changes and refresh() invoke
 * the listing's refresh callback.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.selvirio.dsej.Injection
import com.selvirio.dsej.util.asMediatorLiveData
import com.selvirio.dsej.util.asMutableLiveData
import com.selvirio.dsej.util.switchMap

class TopicViewModel(private val topicId: Int) : ViewModel() {

    private val token = Injection.appModule.currentToken

    private val repository = Injection.repositoryProvider.newsRepository

    /**
     * The token is read once here, so a later token change refreshes this listing rather than
     * building a new one.
     */
    private val topicNewsSource = repository.topicNews(topicId, token.value).asMediatorLiveData()

    val topicNews by lazy { topicNewsSource.switchMap { it.pagedList } }
    val processingState by lazy { topicNewsSource.switchMap { it.processingState } }
    val refreshState by lazy { topicNewsSource.switchMap { it.refreshState } }
    private val topicIdData = topicId.asMutableLiveData()
    val topicInfo = topicIdData.switchMap { repository.getTopicInfo(token.value, it) }

    init {
        // Reload the news list whenever the token changes
        topicNewsSource.addSource(token) { topicNewsSource.value?.refresh?.invoke() }
    }

    fun refresh() {
        // Setting the same id again still emits, which makes topicInfo fetch again with the
        // current token.
        topicIdData.value = topicId
        topicNewsSource.value?.refresh?.invoke()
    }

    fun retry() {
        topicNewsSource.value?.retry?.invoke()
    }

    class Factory(private val topicId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // This check lets the unchecked cast below succeed only for TopicViewModel or its
            // supertypes.
            if (!modelClass.isAssignableFrom(TopicViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return TopicViewModel(topicId) as T
        }
    }
}
