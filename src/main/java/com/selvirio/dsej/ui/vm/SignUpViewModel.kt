/*
 * Drives a sign-up style screen for one of three operations chosen through init, turning values
 * pushed into private MutableLiveData into repository calls with switchMap. Setting a phone number
 * fetches a verification code, and the two submit overloads feed submitResult or
 * bindAccountResult. Every switchMap reads op when its source changes, so init must run first.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.repository.SignRepository
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.vo.ThirdPartyUser

class SignUpViewModel : ViewModel() {
    private lateinit var op: Op
    private val repository = Injection.repositoryProvider.signRepository

    private val phoneNumber = MutableLiveData<String>()
    /**
     * Each new phone number swaps in a fresh repository LiveData, so observers see only the latest
     * request. The endpoint is picked by op.
     */
    val verificationCode = Transformations.switchMap(phoneNumber) {
        when (op) {
            Op.REGISTER -> repository.getVerificationCode(it)
            Op.BIND_ACCOUNT -> repository.getVerificationCodeForBind(it)
            Op.RESET_PASSWORD -> repository.getVerificationCodeForResetPassword(it)
        }
    }

    private data class InputData<out T>(val phoneNumber: String, val verificationCode: String, val ext: T)

    private val input = MutableLiveData<InputData<String>>()
    /**
     * Only REGISTER and RESET_PASSWORD take a password here. Any other op throws once the input
     * reaches this switchMap.
     */
    val submitResult = Transformations.switchMap(input) { (phoneNumber, verificationCode, pwd) ->
        when (op) {
            Op.REGISTER -> repository.register(phoneNumber, verificationCode, pwd)
            Op.RESET_PASSWORD -> repository.resetPassword(phoneNumber, verificationCode, pwd)
            else -> throw UnsupportedOperationException(op.toString())
        }
    }

    private val bindAccountInput = MutableLiveData<InputData<ThirdPartyUser>>()
    /**
     * Only BIND_ACCOUNT is accepted on this stream. Any other op throws when the input is
     * processed.
     */
    val bindAccountResult = Transformations.switchMap(bindAccountInput) { (phoneNumber, verificationCode, user) ->
        when (op) {
            Op.BIND_ACCOUNT -> repository.bindAccount(
                    phoneNumber, verificationCode, user.unionId, user.unionId, user.type, user.nickname, user.avatar)
            else -> throw UnsupportedOperationException(op.toString())
        }
    }

    enum class Op {
        REGISTER, BIND_ACCOUNT, RESET_PASSWORD
    }

    /**
     * Call this before any request method. op is lateinit, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun init(op: Op) {
        this.op = op
    }

    fun getVerificationCode(phoneNumber: String) {
        this.phoneNumber.value = phoneNumber
    }

    fun submit(phoneNumber: String, verificationCode: String, pwd: String) {
        input.value = InputData(phoneNumber, verificationCode, pwd)
    }

    fun submit(phoneNumber: String, verificationCode: String, user: ThirdPartyUser) {
        bindAccountInput.value = InputData(phoneNumber, verificationCode, user)
    }
}
