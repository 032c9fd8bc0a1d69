package com.selvirio.dsej.util

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.api.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts API methods that return LiveData<ApiResponse<X>>; the body is the whole ApiResponse envelope. Other
 * return types (Call) are left to Retrofit's default adapter.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(observableType) != ApiResponse::class.java || observableType !is ParameterizedType) {
            throw IllegalArgumentException("LiveData must hold a parameterized ApiResponse")
        }
        return LiveDataCallAdapter<Any>(observableType)
    }
}
