/*
 * Builds Retrofit services on a shared client copy with body-level logging, Gson conversion, and a
 * LiveData call adapter.
 */
package com.selvirio.dsej.api

import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.util.GSON
import com.selvirio.dsej.util.LiveDataCallAdapterFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * newBuilder copies share this client's connection pool and dispatcher.
 */
val HttpClient: OkHttpClient = OkHttpClient.Builder().build()

/**
 * The function is reified, so API::class.java resolves at each call site.
 */
inline fun <reified API> create(httpUrl: HttpUrl = HttpUrl.parse(BASE_URL)!!): API {
    // The empty lambda discards every log line.
    val logger = HttpLoggingInterceptor {}.apply { level = HttpLoggingInterceptor.Level.BODY }
    val client = HttpClient.newBuilder().addInterceptor(logger).build()
    val retrofit = Retrofit.Builder()
        .baseUrl(httpUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GSON))
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
    return retrofit.create(API::class.java)
}
