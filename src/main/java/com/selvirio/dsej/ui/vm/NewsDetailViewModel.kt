/*
 * Loads the detail for one news item and records that the item has been read. Calling init stores
 * an id in newsId, and the switchMap turns each id into a repository detail request. The result is
 * exposed as newsDetail for the screen to observe. setNewsReaded does not touch that stream and
 * only inserts a read-state row.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.NewsDetail
import com.selvirio.dsej.vo.NewsReadState
import org.jetbrains.anko.doAsync

class NewsDetailViewModel : ViewModel() {

    private val newsId : MutableLiveData<Int> = MutableLiveData()

    val newsDetail : LiveData<Resource<List<NewsDetail>>> = Transformations.switchMap(
        newsId
    ) {
        // The token is read only when newsId changes, so a later login change does not reload the
        // detail until init is called again. Inside the let, it is still the news id from the
        // switchMap and token is the token.
        Injection
            .appModule
            .currentToken
            .value.let {
                token ->
                    Injection
                        .repositoryProvider
                        .newsRepository
                        .getNewsDetail(it, token)
            }
    }

    fun init(newsId : Int) {
        this.newsId.value = newsId
    }

    fun setNewsReaded(newsId : Int) {
        // doAsync runs the DAO insert off the main thread and returns right away, without a
        // callback.
        doAsync {
            Injection.db.newsDao().insertNewsReadState(
                NewsReadState(newsId, 1)
            )
        }
    }
}
