/*
 * Loads tag details and follows or unfollows tags, fetching tag info again whenever the requested
 * id or the shared current token changes. A MediatorLiveData merges tagId and curToken into one
 * pair, and switchMap turns that pair into a repository call. Follow requests use a separate
 * (tagId, isFollow) stream that reads the token at the time of the request.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.NewsRepository
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.vo.TagInfo

class TagViewModel : ViewModel() {
    internal val curToken = Injection.appModule.currentToken

    internal val repository = Injection.repositoryProvider.newsRepository

    private val tagId = MutableLiveData<Int>()

    // Emits (tag id, token) whenever either the requested tag or the current token changes
    private val tagSource = MediatorLiveData<Pair<Int, String?>>()

    private val followSource = MediatorLiveData<Pair<Int, Boolean>>()

    val tagInfo = Transformations.switchMap(tagSource) { (id, token) ->
        repository.getTagInfo(token, id)
    }

    init {
        // A token change before any id is set emits nothing, so no fetch runs without an id. For
        // example, a login after getTagInfo(5) emits (5, newToken) and reloads the tag.
        tagSource.addSource(curToken) { token ->
            tagId.value?.let { tagSource.value = it to token }
        }
        tagSource.addSource(tagId) {
            it?.let { tagSource.value = it to curToken.value }
        }
    }

    fun getTagInfo(id: Int) {
        tagId.value = id
    }

    /**
     * With no token this returns an error resource carrying isFollow and never calls the
     * repository. Otherwise the repository result keeps its status and message, but its data
     * becomes the requested follow state.
     */
    val followResult = Transformations.switchMap(followSource) { (tagId, isFollow) ->
        curToken.value?.let { token ->
            Transformations.map(repository.followTag(token, tagId, isFollow)) {
                Resource(it.status, isFollow, it.message)
            }
        } ?: asLiveData(Resource.error<Boolean>("未登录", isFollow))
    }

    fun follow(tagId: Int) {
        followSource.value = tagId to true
    }

    fun unfollow(tagId: Int) {
        followSource.value = tagId to false
    }
}
