/*
 * Loads an author's profile and sends follow or unfollow requests, exposing both as Resource
 * streams. Profile loads are driven by a merged id-and-token pair, so a token change reloads the
 * current author. Follow requests read the token only when they run.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.util.map
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.AuthorInfo

class AuthorViewModel : ViewModel() {

    private val repository = Injection.repositoryProvider.newsRepository
    private val curToken: LiveData<String?> = Injection.appModule.currentToken
    private val authorId = MutableLiveData<Int>()
    /**
     * Emits only once an id is set, so a token change before getAuthorInfo is ignored. A new id is
     * paired with the current token, which may be null.
     */
    private val authorSource = MediatorLiveData<Pair<Int, String?>>()
    private val followSource = MediatorLiveData<Pair<Int, Boolean>>()

    val authorInfo: LiveData<Resource<AuthorInfo>> = authorSource.switchMap {
        val (authorId, token) = it
        repository.getAuthorInfo(token, authorId)
    }

    val followResult: LiveData<Resource<Boolean>> = followSource.switchMap {
        val (authorId, isFollow) = it
        // With no token, the repository is not called and an error Resource carrying isFollow is
        // emitted. Otherwise the data is replaced by isFollow, so unfollow(7) yields false with
        // the repository's status and message.
        curToken.value?.run {
            repository.followAuthor(this, authorId, isFollow)
                    .map { r -> Resource(r.status, isFollow, r.message) }
        } ?: asLiveData(Resource.error("未登录", isFollow))
    }

    init {
        authorSource.addSource(curToken) {
            authorId.value?.run { authorSource.value = Pair(this, it) }
        }
        authorSource.addSource(authorId) { it?.run { authorSource.value = Pair(this, curToken.value) } }
    }

    fun getAuthorInfo(id: Int) {
        authorId.value = id
    }

    fun follow(authorId: Int) {
        followSource.value = Pair(authorId, true)
    }

    fun unfollow(authorId: Int) {
        followSource.value = Pair(authorId, false)
    }
}
