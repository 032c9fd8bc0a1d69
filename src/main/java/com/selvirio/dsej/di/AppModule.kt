/*
 * Keeps the signed-in token and user in default shared preferences and mirrors them in LiveData
 * for observers. Both LiveData getters trigger a one-time load that reads the stored token and,
 * only when it is non-empty, the stored user fields. Setters write preferences first and then
 * publish the new value, and skip both when the value is unchanged. Logout clears the token, which
 * also blanks the stored user fields, and then clears the user.
 */
package com.selvirio.dsej.di

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.support.annotation.MainThread
import android.util.Log

import com.selvirio.dsej.util.edit
import com.selvirio.dsej.util.getPreferences
import com.selvirio.dsej.util.putPreferences
import com.selvirio.dsej.vo.User

class AppModule(context: Application) {
    val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val _currentUser = MutableLiveData<User>()
    private val _currentToken = MutableLiveData<String?>()
    /**
     * Guards the one-time load. It is set before reading, so later getter calls return at once.
     */
    private var initialized = false

    private fun init() {
        if (!initialized) {
            initialized = true
            sharedPreferences.apply {
                val token = getToken(this)
                // A missing or empty token means there is no session, so any leftover user fields
                // are ignored and the user starts as null.
                val user = if (token.isNullOrEmpty()) null else getUser(this)
                _currentToken.value = token
                _currentUser.value = user
                // Only a null or empty token is printed as is; any real value is masked.
                Log.i("AppModule", "Init token: ${if (token.isNullOrEmpty()) token else "***"}")
                Log.i("AppModule", "Init user: $user")
            }
        }
    }

    val currentUser: LiveData<User>
        get() {
            init()
            return _currentUser
        }

    val currentToken: LiveData<String?>
        get() {
            init()
            return _currentToken
        }

    /**
     * Reading currentUser runs the load first, so this is correct even before anything observes
     * the LiveData.
     */
    val isLogin: Boolean
        get() = currentUser.value != null

    /**
     * Main thread only, because MutableLiveData.value may only be assigned there.
     */
    @MainThread
    fun setUser(user: User?) {
        // The check uses equals, so an equal User causes neither a preferences write nor a
        // LiveData update.
        if (_currentUser.value != user) {
            setUser(sharedPreferences, user)
            _currentUser.value = user
        }
    }

    @MainThread
    private fun setToken(token: String?) {
        if (_currentToken.value != token) {
            sharedPreferences.apply {
                setToken(this, token)
                // Clearing the token also blanks the stored user fields. _currentUser keeps its
                // value until setUser(null) runs, as logout does.
                if (token.isNullOrEmpty()) {
                    setUser(this, null)
                }
                _currentToken.value = token
            }
        }
    }

    @MainThread
    fun setLoginUser(token: String, user: User) {
        setToken(token)
        setUser(user)
    }

    @MainThread
    fun logout() {
        setToken(null)
        setUser(null)
    }

    companion object {
        private const val LOGIN_TOKEN = "login_token"
        private const val USER_PHONE_NUMBER = "user_phone_number"
        private const val USER_NAME = "user_name"
        private const val USER_AVATAR = "user_avatar"
        private const val USER_BIO = "user_bio"
        private const val USER_IS_NEW = "user_is_new"

        private fun getToken(prefs: SharedPreferences) = prefs.getString(LOGIN_TOKEN, null)

        private fun setToken(prefs: SharedPreferences, value: String?) {
            prefs.edit {
                putPreferences(LOGIN_TOKEN, value)
            }
        }

        /**
         * Rebuilds the user field by field. Absent strings come back as null, and the new-user
         * flag defaults to 0.
         */
        private fun getUser(prefs: SharedPreferences) =
            User(
                prefs.getString(USER_PHONE_NUMBER, null),
                prefs.getString(USER_NAME, null),
                prefs.getString(USER_AVATAR, null),
                prefs.getString(USER_BIO, null),
                prefs.getPreferences<Int>(USER_IS_NEW, 0)
            )

        /**
         * Writes every field inside one edit block. When the user is null, null is passed for each
         * key.
         */
        private fun setUser(prefs: SharedPreferences, value: User?) {
            prefs.edit {
                putPreferences(USER_PHONE_NUMBER, value?.phoneNumber)
                putPreferences(USER_NAME, value?.name)
                putPreferences(USER_AVATAR, value?.avatar)
                putPreferences(USER_BIO, value?.bio)
                putPreferences(USER_IS_NEW, value?.isNew)
            }
        }
    }
}
