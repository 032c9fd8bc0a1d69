/*
 * Fetches a user's info by passing the token to userApi.getUserInfo inside a
 * SimpleNetworkResource, and returns the outcome as LiveData of a Resource without caching it.
 */
package com.selvirio.dsej.repository

import android.arch.lifecycle.LiveData

import com.selvirio.dsej.api.UserApi
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.repository.resource.SimpleNetworkResource
import com.selvirio.dsej.vo.User

class UserRepository(private val userApi: UserApi) {

    fun getUserInfo(token: String): LiveData<Resource<User>> {
        return SimpleNetworkResource("获取用户信息失败！") { userApi.getUserInfo(token) }.asLiveData()
    }

}
