/*
 * Retrofit call adapter that turns a Call into a LiveData emitting a single ApiResponse. The
 * request is enqueued when the LiveData first gains an active observer. Both a response and a
 * failure are wrapped by ApiResponse.create and delivered with postValue, which works from any
 * thread.
 */
package com.selvirio.dsej.util

import android.arch.lifecycle.LiveData

import com.selvirio.dsej.api.ApiResponse

import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<ApiResponse<R>, LiveData<ApiResponse<R>>> {
    /**
     * The body type Retrofit converts. It is supplied by whoever constructs the adapter.
     */
    override fun responseType() = responseType
    override fun adapt(call: Call<ApiResponse<R>>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                super.onActive()
                // onActive runs every time observers go from none to some. The flag lets only the
                // first activation enqueue, so later reactivations never resend the call and keep
                // the one posted result.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<ApiResponse<R>> {
                        override fun onResponse(call: Call<ApiResponse<R>>, response: Response<ApiResponse<R>>) {
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<ApiResponse<R>>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
