/*
 * Wraps each SMS and account endpoint in a SimpleNetworkResource with a fixed message per
 * operation, and returns that resource's asLiveData result. Every public method has the same
 * shape: the smsApi or userApi call is passed to the resource as a lambda instead of being made
 * directly. The class holds no state beyond the two API objects it is given.
 */
package com.selvirio.dsej.repository

import android.arch.lifecycle.LiveData

import com.selvirio.dsej.api.ApiResponse
import com.selvirio.dsej.api.SmsApi
import com.selvirio.dsej.api.UserApi
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.repository.resource.SimpleNetworkResource
import com.selvirio.dsej.vo.LoginToken
import com.selvirio.dsej.vo.ThirdPartyLoginType

class SignRepository(private val smsApi: SmsApi, private val userApi: UserApi) {

    private fun createVerificationCodeLiveData(call: (SmsApi) -> LiveData<ApiResponse<Unit>>): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("短信发送失败，请重试！") { call.invoke(smsApi) }.asLiveData()
    }

    fun getVerificationCode(phoneNumber: String): LiveData<Resource<Unit>> {
        // The four verification-code methods differ only in which smsApi endpoint they call, and
        // all four pass the same message.
        return SimpleNetworkResource("短信发送失败，请重试！") { smsApi.getVerificationCode(phoneNumber) }
                .asLiveData()
    }

    fun getVerificationCodeForResetPassword(phoneNumber: String): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("短信发送失败，请重试！") {
            smsApi.getVerificationCodeForResetPassword(phoneNumber)
        }.asLiveData()
    }

    fun getVerificationCodeForChangePhoneNumber(phoneNumber: String): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("短信发送失败，请重试！") {
            smsApi.getVerificationCodeForChangePhoneNumber(phoneNumber)
        }.asLiveData()
    }

    fun getVerificationCodeForBind(phoneNumber: String): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("短信发送失败，请重试！") {
            smsApi.getVerificationCodeForBind(phoneNumber)
        }.asLiveData()
    }

    /**
     * register and resetPassword take the same three arguments but call different endpoints with
     * different messages.
     */
    fun register(phoneNumber: String, verificationCode: String, pwd: String): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("注册失败，请重试！") {
            userApi.register(phoneNumber, verificationCode, pwd)
        }.asLiveData()
    }

    fun resetPassword(phoneNumber: String, verificationCode: String, pwd: String): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("重置密码失败，请重试！") {
            userApi.resetPassword(phoneNumber, verificationCode, pwd)
        }.asLiveData()
    }

    /**
     * The two login methods wrap a LoginToken instead of Unit and share one message.
     */
    fun loginByPhoneNumber(phoneNumber: String, pwd: String): LiveData<Resource<LoginToken>> {
        return SimpleNetworkResource("登录失败！") {
            userApi.loginByPhoneNumber(phoneNumber, pwd)
        }.asLiveData()
    }

    /**
     * userApi gets type.type rather than the enum itself, and bindAccount converts oauthType the
     * same way.
     */
    fun loginByThirdParty(type: ThirdPartyLoginType, key: String): LiveData<Resource<LoginToken>> {
        return SimpleNetworkResource("登录失败！") {
            userApi.loginByThirdParty(type.type, key)
        }.asLiveData()
    }

    /**
     * avatar is the only nullable parameter and is passed through unchanged.
     */
    fun bindAccount(phoneNumber: String, verificationCode: String, key: String, unionId: String, oauthType: ThirdPartyLoginType, nickname: String, avatar: String?): LiveData<Resource<Unit>> {
        return SimpleNetworkResource("绑定账号失败！") {
            userApi.bindAccount(phoneNumber, verificationCode, key, unionId, oauthType.type, nickname, avatar)
        }.asLiveData()
    }

}
