/*
 * Kotlin wrappers over LiveData. map and switchMap delegate to Transformations. The as* functions
 * wrap a value in a LiveData, MutableLiveData or MediatorLiveData that starts out holding it.
 */
package com.selvirio.dsej.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.os.Looper

fun <X, Y> LiveData<X>.map(map: (X) -> Y): LiveData<Y> = Transformations.map(this) { map(it) }

fun <X, Y> LiveData<X>.switchMap(switchMap: (X) -> LiveData<Y>): LiveData<Y> = Transformations.switchMap(this) { switchMap(it) }

fun <T> T.asLiveData(): LiveData<T> = object : LiveData<T>() {
    init {
        // Setting value off the main thread throws, so other threads use postValue instead. That
        // value arrives later, and until then observers see no value.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(this@asLiveData)
        } else {
            value = this@asLiveData
        }
    }
}

fun <T> T.asMutableLiveData() = MutableLiveData<T>().also {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        it.postValue(this)
    } else {
        it.value = this
    }
}

fun <T> T.asMediatorLiveData() = MediatorLiveData<T>().also {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        it.postValue(this)
    } else {
        it.value = this
    }
}

/**
 * JvmName keeps these top-level forms from clashing with the extension functions above, which
 * compile to the same JVM signature.
 */
@JvmName("asLiveDataOf")
fun <T> asLiveData(value: T): LiveData<T> = value.asLiveData()

@JvmName("asMutableLiveDataOf")
fun <T> asMutableLiveData(value: T) = value.asMutableLiveData()
