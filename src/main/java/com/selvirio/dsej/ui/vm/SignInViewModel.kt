/*
 * Runs phone-number and third-party sign-in and exposes each outcome as LiveData. Posting
 * credentials or a third-party user starts a repository login. When that login returns a token
 * string, the user's info is fetched, and a successful fetch stores the token and user in the app
 * module. Third-party sign-in follows a set order: requestThirdPartyLogin emits a loading state
 * and signals the view, then the caller reports back through onThirdPartyLoginRequestResult with
 * either a user or an error message.
 */
package com.selvirio.dsej.ui.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.selvirio.dsej.Injection
import com.selvirio.dsej.di.AppModule
import com.selvirio.dsej.repository.SignRepository
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.UserRepository
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.util.asLiveData
import com.selvirio.dsej.util.map
import com.selvirio.dsej.util.switchMap
import com.selvirio.dsej.vo.LoginToken
import com.selvirio.dsej.vo.ThirdPartyLoginType
import com.selvirio.dsej.vo.ThirdPartyUser
import com.selvirio.dsej.vo.User

class SignInViewModel : ViewModel() {
    private val appModule: AppModule = Injection.appModule
    private val signRepository: SignRepository = Injection.repositoryProvider.signRepository
    private val userRepository: UserRepository = Injection.repositoryProvider.userRepository

    /**
     * Each new value posted to authentication restarts the login switchMap below.
     */
    private data class Authentication(val phoneNumber: String, val password: String)

    private val authentication = MutableLiveData<Authentication>()

    data class LoginResult(val token: LoginToken, val user: User?)

    /**
     * Returns a single mapped resource with the token's status and message when login did not
     * succeed or has no token string, keeping any token with a null user; otherwise it chains to
     * the user-info lookup.
     */
    private fun <R> switchMapToLoginResult(
        source: LiveData<Resource<LoginToken>>,
        map: (Resource<LoginResult>) -> R
    ): LiveData<R> {
        return source.switchMap { tokenRes ->
            if (tokenRes.status != Status.SUCCESS || tokenRes.data?.token == null) {
                return@switchMap map(Resource(tokenRes.status, tokenRes.data?.let { LoginResult(it, null) }, tokenRes.message))
                    .asLiveData()
            }
            return@switchMap getUserInfo(tokenRes.data!!, map)
        }
    }

    /**
     * Only a SUCCESS status yields data; every other status keeps its status and message but drops
     * the token, so loading and error emissions carry null data.
     */
    private fun <R> getUserInfo(tokenRes: LoginToken, map: (Resource<LoginResult>) -> R): LiveData<R> {
        val token = tokenRes.token!!
        return userRepository.getUserInfo(token).map {
            var resource: Resource<LoginResult>? = null
            if (it.status == Status.SUCCESS || it.status == Status.ERROR) {
                if (it.status == Status.SUCCESS) {
                    resource = Resource.success(
                        LoginResult(
                            tokenRes,
                            it.data!!
                        )
                    )
                    // This is a side effect, so it runs on every SUCCESS emission that reaches an
                    // active observer.
                    appModule.setLoginUser(token, it.data!!)
                }
            }

            if (resource == null) {
                resource = Resource(it.status, null, it.message)
            }
            map(resource)
        }
    }

    val loginResult: LiveData<Resource<LoginResult>>

    init {
        // The identity mapper keeps the phone-number result as Resource<LoginResult>, with nothing
        // paired to it.
        loginResult = authentication.switchMap { authentication ->
            switchMapToLoginResult(
                signRepository.loginByPhoneNumber(
                    authentication.phoneNumber,
                    authentication.password
                )
            ) { it }
        }
    }

    private val thirdPartyLogin = MutableLiveData<ThirdPartyUser>()
    private val requestThirdPartyLogin = MutableLiveData<ThirdPartyLoginType>()
    private val thirdPartyLoginResultSource: LiveData<Pair<Resource<LoginResult>, ThirdPartyUser>>

    /**
     * Exposed as read-only, but the mediator below casts it and writes to it.
     */
    val requestBindAccount: LiveData<ThirdPartyUser> = MutableLiveData<ThirdPartyUser>()
    val thirdPartyLoginResult: LiveData<Resource<LoginResult>>
    val onRequestThirdPartyLogin: LiveData<ThirdPartyLoginType> = requestThirdPartyLogin

    fun requestThirdPartyLogin(type: ThirdPartyLoginType) {
        requestThirdPartyLogin.value = type
    }

    /**
     * With no user, the message goes straight out as an error resource and no repository call is
     * made.
     */
    fun onThirdPartyLoginRequestResult(user: ThirdPartyUser? = null, message: String? = null) {
        if (user == null) {
            (thirdPartyLoginResult as MutableLiveData<Resource<LoginResult>>).value = Resource.error(message)
        } else {
            thirdPartyLogin.value = user
        }
    }

    init {
        // Pairs each result with its third-party user so that a bind request can carry that user.
        thirdPartyLoginResultSource = thirdPartyLogin.switchMap { thirdPartyUser ->
            switchMapToLoginResult(
                signRepository.loginByThirdParty(
                    thirdPartyUser.type,
                    thirdPartyUser.unionId
                )
            ) { Pair(it, thirdPartyUser) }
        }

        // This local shadows the property and is assigned to it only after both sources are
        // attached.
        val thirdPartyLoginResult = MediatorLiveData<Resource<LoginResult>>()

        thirdPartyLoginResult.addSource(thirdPartyLoginResultSource) { result ->
            // An imperfect account has to be bound before it can be used
            if (result?.first?.data?.token?.isImperfectAccount() == true) {
                (this.requestBindAccount as MutableLiveData<ThirdPartyUser>).value = result.second
            }
            // A null pair or a null first element emits nothing.
            result?.first?.run {
                thirdPartyLoginResult.value = this
            }
        }

        // Each new login type request resets the result to loading before the external login
        // reports back.
        thirdPartyLoginResult.addSource(requestThirdPartyLogin) {
            thirdPartyLoginResult.value = Resource.loading()
        }

        this.thirdPartyLoginResult = thirdPartyLoginResult
    }

    /**
     * Posting the credentials triggers the whole phone login chain, even when they repeat earlier
     * ones.
     */
    fun login(phoneNumber: String, password: String) {
        authentication.value =
            Authentication(phoneNumber, password)
    }
}
