/*
 * Wraps a MediatorLiveData of Resource values that subclasses feed by attaching and detaching
 * LiveData sources and pushing states through setValue, while callers only see it as read-only
 * LiveData.
 */
package com.selvirio.dsej.repository.resource

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread

abstract class AbsNetworkResource<T> @MainThread constructor() : NetworkResource<T> {


    private val result = MediatorLiveData<Resource<T>>()

    override open fun asLiveData(): LiveData<Resource<T>> {
        return result
    }

    /**
     * 相同的值不进行通知
     */
    @MainThread
    protected fun setValue(newValue: Resource<out T>) {
        // Uses data-class equality, so a Resource with the same status, data and message is
        // dropped and observers are not notified twice.
        if (result.value != newValue) {
            result.value = newValue as Resource<T>
        }
    }

    protected fun <S> addSource(source: LiveData<S>, onChanged: Observer<S>) {
        result.addSource(source, onChanged)
    }


    /**
     * 以lambda形式添加数据源
     */
    protected fun <S> addSource(source: LiveData<S>, onChanged: (S) -> Unit) {
        result.addSource(source) {
            onChanged(it)
        }
    }

    protected fun <S> removeSource(toRemove: LiveData<S>) {
        result.removeSource(toRemove)
    }
}
