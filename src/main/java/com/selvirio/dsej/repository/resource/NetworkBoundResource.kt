/*
 * Loads a value from a database LiveData and decides from its first cached value whether to fetch
 * from the network. After a successful fetch it saves the response off the main thread and
 * republishes the reloaded database data. All states flow through the shared mediator from
 * AbsNetworkResource: loading first, then loading with cached data during the fetch, then success
 * or error carrying that data. Subclasses supply loadFromDb, shouldFetch, createCall and
 * saveCallResult, and the sequence begins on the first asLiveData call.
 */
package com.selvirio.dsej.repository.resource

import android.arch.lifecycle.LiveData
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import com.selvirio.dsej.api.ApiResponse
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * 资源管理
 * 数据来自网络,可能同时包含缓存
 *
 *
 * 适用于可能包含本地缓存数据的情况
 */
@Suppress("unused")
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(private val defaultErrorMessage: String? = null)
    : AbsNetworkResource<ResultType>() {
    /**
     * The load starts on the first asLiveData(), once the subclass's properties are set, since
     * loadFromDb reads them.
     */
    private var started = false

    override fun asLiveData(): LiveData<Resource<ResultType>> {
        if (!started) {
            started = true
            init()
        }
        return super.asLiveData()
    }

    private fun init() {
        setValue(Resource.loading())
        val dbSource = loadFromDb()
        // The source is removed on its first emission so the fetch decision is made once;
        // otherwise every database change would rerun shouldFetch and could start repeated
        // fetches.
        addSource(dbSource) { data ->
            removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // When no fetch is needed, dbSource is attached again and each database value from
                // then on is published as success.
                addSource(dbSource) { newData ->
                    setValue(Resource.success(newData))
                }
            }
        }
    }

    /**
     * 从网络获取
     */
    internal fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        addSource(dbSource) { newData ->
            setValue(Resource.loading(newData))
        }
        // Both sources are detached on the first response, so the network answer is handled once
        // and database updates stop producing loading states.
        addSource(apiResponse) { response ->
            removeSource(apiResponse)
            removeSource(dbSource)
            if (response != null && response.success!!) {
                // The save runs off the main thread. Success is then read from a fresh loadFromDb,
                // because dbSource was detached; a failed save gives an error with the cached data.
                doAsync {
                    try {
                        saveCallResult(processResponse(response))
                        uiThread {
                            it.addSource(loadFromDb()) {
                                newData -> setValue(Resource.success(newData))
                            }
                        }
                    } catch (e: Exception) {
                        uiThread {
                            it.addSource(dbSource) {
                                newData -> setValue(Resource.error(defaultErrorMessage ?: e.message, newData))
                            }
                        }
                    }
                }
            } else {
                onFetchFailed()
                addSource(dbSource) {
                    newData -> setValue(Resource.error(getErrorMessage(response), newData))
                }
            }
        }
    }

    /**
     * 获取错误信息
     * 网络错误使用网络里面的错误信息
     */
    internal fun getErrorMessage(response: ApiResponse<out RequestType>?): String? {
        // Returns null whenever defaultErrorMessage is null. Otherwise a null or successful
        // response gives the default, a failed response with code "1200" gives its own message,
        // and one with code "500" gives the default.
        return defaultErrorMessage?.let { defaultMessage ->
            response?.let {
                (if (!it.success!!) (if (Integer.parseInt(it.code!!) >= 1000) it.message else defaultErrorMessage)
                else null)
            } ?: defaultMessage
        }
    }

    @WorkerThread
    protected open fun processResponse(response: ApiResponse<out RequestType>): RequestType {
        return response.data!!
    }

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    protected open fun onFetchFailed() {
        //可以在这里弹出吐司
    }


}
