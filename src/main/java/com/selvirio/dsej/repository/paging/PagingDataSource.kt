/*
 * Builds a paged listing whose items come from a subclass-supplied DataSource.Factory, while
 * network calls fetch pages and hand them to saveCallResult. A boundary callback attached to the
 * LivePagedListBuilder starts a fetch when the list is empty or its last item is reached.
 * fetchFromNetwork enqueues the subclass's call, processes and saves the result on a background
 * thread, and reports LOADING, success or error states. A null page key means a refresh of the
 * first page; any other key loads more. The key of a failed fetch is kept so retry can repeat it.
 */
package com.selvirio.dsej.repository.paging

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread

import com.selvirio.dsej.api.ApiResponse
import com.selvirio.dsej.repository.ProcessingState

import org.jetbrains.anko.doAsync

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class PagingDataSource<Key, I, O : Pageable<out Key>> {

    /**
     * Each call makes its own boundary callback and trigger, so separate listings never share
     * state.
     */
    fun asListing(config: PagedList.Config): Listing<O> {
        val factory = createDataSourceFactory()
        val boundaryCallback = BoundaryCallback()
        val builder = LivePagedListBuilder(factory, config)
            .setBoundaryCallback(boundaryCallback)

        // Each emission of the trigger starts a fresh load of the first page
        val refreshTrigger = MutableLiveData<Unit>()
        // The mediator observes the trigger only while processingState has an active observer, so
        // the first-page fetch starts once something observes processingState.
        boundaryCallback.processingState.addSource(refreshTrigger) {
            boundaryCallback.refresh()
        }
        // Sets the value directly, so it must run on the main thread.
        val refresh = {
            refreshTrigger.value = null
        }
        refresh()
        val pagedList = builder.build()
        return Listing(
            pagedList = pagedList,
            processingState = boundaryCallback.processingState,
            retry = boundaryCallback::retry,
            refresh = refresh,
            refreshState = boundaryCallback.refreshState,
            loadMoreState = boundaryCallback.loadMoreState
        )
    }


    /**
     * Wraps the key so a failed refresh (null key) differs from having no failure (null field).
     */
    private inner class FailedPageKey(val key: Key?)

    private inner class BoundaryCallback : PagedList.BoundaryCallback<O>() {
        /**
         * Cleared at the start of every fetch and set again whenever that fetch fails.
         */
        var failedPageKey: FailedPageKey? = null

        val loadMoreState = MutableLiveData<ProcessingState>()
        val refreshState = MutableLiveData<ProcessingState>()
        /**
         * Always holds whichever refresh or load-more state was set last.
         */
        val processingState = MediatorLiveData<ProcessingState>()

        override fun onZeroItemsLoaded() {
            refresh()
        }

        override fun onItemAtEndLoaded(itemAtEnd: O) {
            // A null next key or a false hasNextPage ends paging here.
            itemAtEnd.nextPageKey
                ?.takeIf { hasNextPage(it) }
                ?.let { fetchFromNetwork(it) }
        }

        fun refresh() {
            fetchFromNetwork(null)
        }

        fun retry() {
            // Does nothing unless the most recent fetch failed.
            failedPageKey?.let {
                fetchFromNetwork(it.key)
            }
        }

        /**
         * post must be true off the main thread, where setting a LiveData value directly is not
         * allowed.
         */
        fun updateState(state: ProcessingState, isRefresh: Boolean, post: Boolean = false) {
            val liveData = if (isRefresh) refreshState else loadMoreState
            if (post) {
                liveData.postValue(state)
                processingState.postValue(state)
            } else {
                liveData.value = state
                processingState.value = state
            }
        }

        fun fetchFromNetwork(pageKey: Key?) {
            // For example, refresh passes null and updates refreshState, while a key from the last
            // item updates loadMoreState.
            val isRefresh = pageKey == null
            failedPageKey = null
            updateState(ProcessingState.LOADING, isRefresh)
            createCall(pageKey).enqueue(object : Callback<ApiResponse<I>> {
                override fun onResponse(call: Call<ApiResponse<I>>, response: Response<ApiResponse<I>>) {
                    val apiResponse = ApiResponse.create(response)
                    if (apiResponse.success) {
                        // Processing and saving run off the main thread, so the resulting state is
                        // posted rather than set; a failure there can be retried.
                        doAsync {
                            try {
                                val result = processResponse(apiResponse)
                                // The success state is built before saving, but if saveCallResult
                                // throws, only the error state is posted and the key is kept for
                                // retry.
                                val state = ProcessingState.success(dataSize(result), apiResponse.message)
                                saveCallResult(pageKey, result)
                                updateState(state, isRefresh, true)
                            } catch (e: Exception) {
                                failedPageKey = FailedPageKey(pageKey)
                                updateState(ProcessingState.error(e.message), isRefresh, true)
                            }
                        }
                    } else {
                        // Retrofit on Android delivers callbacks on the main thread, so the state
                        // is set directly here.
                        failedPageKey = FailedPageKey(pageKey)
                        onFetchFailed(pageKey)
                        updateState(ProcessingState.error(apiResponse.message), isRefresh)
                    }
                }

                override fun onFailure(call: Call<ApiResponse<I>>, t: Throwable) {
                    failedPageKey = FailedPageKey(pageKey)
                    onFetchFailed(pageKey)
                    updateState(ProcessingState.error(t.message), isRefresh)
                }
            })
        }
    }

    @MainThread
    protected abstract fun createCall(
        pageKey: Key?
    ): Call<ApiResponse<I>>

    @MainThread
    protected open fun onFetchFailed(pageKey: Key?) {
    }

    @WorkerThread
    protected open fun processResponse(response: ApiResponse<I>): I = response.data!!

    /**
     * By default paging continues for as long as items carry a non-null next key.
     */
    protected open fun hasNextPage(pageKey: Key): Boolean = true

    @WorkerThread
    protected abstract fun saveCallResult(pageKey: Key?, result: I)

    /**
     * Reported as the item count in the success state; 0 unless overridden.
     */
    protected open fun dataSize(result: I): Int = 0

    protected abstract fun createDataSourceFactory(): DataSource.Factory<Key, O>
}
