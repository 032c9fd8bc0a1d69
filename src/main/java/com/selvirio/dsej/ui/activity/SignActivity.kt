/*
 * Runs the sign-in flow. SignInFragment is the base screen, and its Interaction callbacks swap in
 * SignUpFragment set up for registering, resetting a password or binding a third-party account.
 * Each of these screens goes on the back stack, so Back returns to sign-in. For third-party login,
 * SignInViewModel emits a platform type, UMShareAPI fetches that platform's user info, and the
 * outcome goes back to the view model. onActivityResult forwards results to UMShareAPI so that
 * request can finish. The soft keyboard is hidden whenever the activity stops.
 */
package com.selvirio.dsej.ui.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity

import com.selvirio.dsej.ui.fragment.SignInFragment
import com.selvirio.dsej.ui.fragment.SignUpFragment
import com.selvirio.dsej.ui.vm.SignInViewModel
import com.selvirio.dsej.ui.vm.SignUpViewModel
import com.selvirio.dsej.util.hideSoftInput
import com.selvirio.dsej.vo.ThirdPartyUser
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class SignActivity : AppCompatActivity(), SignInFragment.Interaction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity gets its fragments back from the FragmentManager.
        if (savedInstanceState == null) {
            val fragment = SignInFragment()
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }

        initViewModel()
    }

    /**
     * Lazy, so the ViewModel is first fetched in initViewModel, scoped to this activity through
     * ViewModelProviders.
     */
    val viewModel: SignInViewModel by lazy {
        ViewModelProviders.of(this).get(SignInViewModel::class.java)
    }

    private fun initViewModel() {
        viewModel.onRequestThirdPartyLogin.observe(this, Observer { type ->
            if (type != null) {
                UMShareAPI.get(this).getPlatformInfo(this, type.umShareMedia, object : UMAuthListener {
                    override fun onComplete(media: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
                        // On success the platform's data map becomes a ThirdPartyUser, which is
                        // passed along with a fixed failure text.
                        val user = ThirdPartyUser.from(type, data)
                        viewModel.onThirdPartyLoginRequestResult(user, "登录失败")
                    }

                    override fun onCancel(media: SHARE_MEDIA, action: Int) {
                        // Cancel and error report no user, only a message; on error that is the
                        // throwable's message, which may be null.
                        viewModel.onThirdPartyLoginRequestResult(message = "登录已取消")
                    }

                    override fun onError(media: SHARE_MEDIA, action: Int, tr: Throwable) {
                        viewModel.onThirdPartyLoginRequestResult(message = tr.message)
                    }

                    // Nothing needs to happen when the platform request starts.
                    override fun onStart(media: SHARE_MEDIA) {
                    }
                })
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI gets every activity result; without this its callbacks would not receive the
        // platform's reply.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun signUp() {
        replaceFragment(SignUpFragment.newInstance(SignUpViewModel.Op.REGISTER), "SignUp")
    }

    override fun forgetPassword() {
        replaceFragment(SignUpFragment.newInstance(SignUpViewModel.Op.RESET_PASSWORD), "ForgetPassword")
    }

    override fun bindAccount(user: ThirdPartyUser) {
        replaceFragment(SignUpFragment.newInstance(SignUpViewModel.Op.BIND_ACCOUNT, user), "BindAccount")
    }

    /**
     * Replacing the content and adding the transaction to the back stack under the given name
     * means popBackStack brings back the previous screen.
     */
    private fun replaceFragment(fragment: Fragment, backStack: String? = null) {
        supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, fragment)
                .addToBackStack(backStack)
                .commit()
    }

    override fun onBackPressed() {
        // Pops one screen while the back stack has entries; otherwise the default back action
        // finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()

        // Hides the keyboard so it does not stay open after leaving the screen.
        hideSoftInput(this)
    }
}
