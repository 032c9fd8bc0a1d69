/*
 * Exposes a loading resource as observable LiveData of Resource states.
 */
package com.selvirio.dsej.repository.resource

import android.arch.lifecycle.LiveData

 interface NetworkResource<T> {

    /**
     * 转成liveData进行监听
     */
    fun asLiveData(): LiveData<Resource<T>>
}
