/*
 * Lets a user sign in with phone number and password, or start a WeChat, QQ or Weibo login,
 * through the activity-scoped SignInViewModel. The password result and the third-party result both
 * go through one observer. It disables the sign-in button while loading and closes the activity on
 * a finished sign-in. The host activity must implement Interaction, to which the links and the
 * account-binding request are cast. Observers are registered in onCreate, before the view exists,
 * so the observer looks up the button through the nullable view.
 */
package com.selvirio.dsej.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.selvirio.dsej.R
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.vm.SignInViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.ui.widget.PasswordInputBox
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.ThirdPartyLoginType
import com.selvirio.dsej.vo.ThirdPartyUser

/**
 * Sign in with phone number and password, or through WeChat, QQ or Weibo; the host activity shares the
 * SignInViewModel and opens sign-up, password reset and account binding.
 */
class SignInFragment : Fragment() {

    /**
     * Implemented by the host activity; each use casts activity to this type, so a host without it
     * throws ClassCastException on the first link click or bind request.
     */
    interface Interaction {
        fun signUp()
        fun forgetPassword()
        fun bindAccount(user: ThirdPartyUser)
    }

    private lateinit var viewModel: SignInViewModel

    private val loginObserver = Observer<Resource<SignInViewModel.LoginResult>> {
        // The button is re-enabled for every state that is not LOADING, including a null resource.
        view?.findViewById<Button>(R.id.signInButton)?.isEnabled = it?.status != Status.LOADING
        when (it?.status) {
            // Finishes unless the token reports an imperfect account; missing data or a missing
            // token yields null, which is not true, so that also counts as a finished sign-in.
            Status.SUCCESS -> if (it.data?.token?.isImperfectAccount() != true) {
                showToast("登录成功")
                activity?.finish()
            }
            Status.ERROR -> showToast(it.message ?: "登录失败")
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(requireActivity())
        view.findViewById<Button>(R.id.signInButton).setOnClickListener { onSignIn() }
        view.findViewById<View>(R.id.signUpLink).setOnClickListener { (activity as Interaction).signUp() }
        view.findViewById<View>(R.id.forgetPasswordLink).setOnClickListener { (activity as Interaction).forgetPassword() }
        view.findViewById<View>(R.id.weixinButton).setOnClickListener { viewModel.requestThirdPartyLogin(ThirdPartyLoginType.WEI_XIN) }
        view.findViewById<View>(R.id.qqButton).setOnClickListener { viewModel.requestThirdPartyLogin(ThirdPartyLoginType.QQ) }
        view.findViewById<View>(R.id.weiboButton).setOnClickListener { viewModel.requestThirdPartyLogin(ThirdPartyLoginType.WEI_BO) }
    }

    /**
     * Observed once per fragment, not per view: coming back from sign-up must not replay the last
     * result or bind request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this view model is shared with the host activity.
        viewModel = ViewModelProviders.of(requireActivity()).get(SignInViewModel::class.java)
        viewModel.loginResult.observe(this, loginObserver)
        viewModel.thirdPartyLoginResult.observe(this, loginObserver)
        viewModel.requestBindAccount.observe(this, Observer { user ->
            if (user != null) (activity as Interaction).bindAccount(user)
        })
    }

    /**
     * The phone is trimmed but the password is taken as is; the phone check comes first, so with
     * both fields empty only the phone prompt appears.
     */
    private fun onSignIn() {
        val phone = requireView().findViewById<EditText>(R.id.phoneInputBox).text.toString().trim()
        val password = requireView().findViewById<PasswordInputBox>(R.id.passwordInputBox).password
        when {
            phone.isEmpty() -> showToast("请输入手机号")
            password.isEmpty() -> showToast("请输入密码")
            else -> viewModel.login(phone, password)
        }
    }
}
