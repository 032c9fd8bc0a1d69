package com.selvirio.dsej.api

import android.arch.lifecycle.LiveData
import com.selvirio.dsej.vo.LoginToken
import com.selvirio.dsej.vo.ThirdPartyLoginType

/**
 * Maps the enum to the Int code the server expects, via ThirdPartyLoginType.type.
 */
fun UserApi.loginByThirdParty(type: ThirdPartyLoginType, key: String): LiveData<ApiResponse<LoginToken>> {
    return loginByThirdParty(type.type, key)
}

/**
 * Typed overload that converts oauthType to its Int code. Because avatar is non-null here, callers
 * without an avatar must use the raw interface method.
 */
fun UserApi.bindAccount(
    phoneNumber: String,
    verificationCode: String,
    key: String,
    unionId: String,
    oauthType: ThirdPartyLoginType,
    nickname: String,
    avatar: String
): LiveData<ApiResponse<Unit>> {
    return bindAccount(phoneNumber, verificationCode, key, unionId, oauthType.type, nickname, avatar)
}
