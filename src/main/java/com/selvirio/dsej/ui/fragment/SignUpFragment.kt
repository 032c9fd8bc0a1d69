/*
 * Drives one screen that serves three flows chosen by a SignUpViewModel.Op passed in the
 * arguments: registering, resetting a password, or binding a phone number to a ThirdPartyUser. The
 * companion's newInstance packs the op and optional user into the arguments, and onCreate reads
 * them back and validates them again. onViewCreated adjusts labels and hides fields per op, then
 * wires clicks to getVerificationCode and onSubmit, which validate input and call the view model.
 * The view model's LiveData results come back through two observers, and a 60-second
 * CountDownTimer locks the code button between requests.
 */
package com.selvirio.dsej.ui.fragment

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.selvirio.dsej.R
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.vm.SignUpViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.ui.widget.PasswordInputBox
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.ThirdPartyUser

class SignUpFragment : Fragment() {
    private lateinit var viewModel: SignUpViewModel
    private lateinit var op: SignUpViewModel.Op
    private var user: ThirdPartyUser? = null

    /**
     * Shows a toast when the code is sent; on error it stops the countdown and re-enables the
     * button at once, so the user can retry without waiting 60 seconds.
     */
    private val verificationCodeObserver: Observer<Resource<Unit>> by lazy {
        Observer<Resource<Unit>> { resource ->
            when (resource?.status) {
                Status.SUCCESS -> showToast(this@SignUpFragment, "验证码已发送")
                Status.ERROR -> { resource?.message?.let { showToast(this@SignUpFragment, it) }
                    timer.cancel()
                    resetGetVerificationCodeView()
                }
                else -> {}
            }
        }
    }

    /**
     * Shared by submitResult and bindAccountResult, so the success toast is chosen from op rather
     * than from which LiveData fired; success then leaves the screen through onBack.
     */
    private val registerObserver: Observer<Resource<Unit>> by lazy {
        Observer<Resource<Unit>> { resource ->
            when (resource?.status) {
                Status.SUCCESS -> {
                    when (op) {
                        SignUpViewModel.Op.REGISTER -> showToast(this@SignUpFragment, "注册成功")
                        SignUpViewModel.Op.RESET_PASSWORD -> showToast(this@SignUpFragment, "密码重置成功")
                        SignUpViewModel.Op.BIND_ACCOUNT -> showToast(this@SignUpFragment, "绑定手机成功，请重新登录")
                    }
                    onBack()
                }
                Status.ERROR -> { resource?.message?.let { showToast(this@SignUpFragment, it) } }
                else -> {}
            }
            // Runs for every status, so the submit button is disabled while LOADING and enabled
            // again on SUCCESS, ERROR or a null resource.
            requireView().findViewById<Button>(R.id.submitButton)?.isEnabled = (resource?.status != Status.LOADING)
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks; the label uses integer division, so 59500 ms remaining
     * shows as 59, and onFinish restores the default label and re-enables the button.
     */
    val timer = object : CountDownTimer(60* 1000, 1000) {
        override fun onFinish() {
            this@SignUpFragment.resetGetVerificationCodeView()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            view?.findViewById<TextView>(R.id.getVerificationCode)?.text = "${millisUntilFinished / 1000}s后再次获取"
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The op travels as its enum ordinal, so it must be decoded with the same declaration
        // order used by newInstance; reordering Op would map stored arguments to different flows.
        op = SignUpViewModel.Op.values()[arguments!!.getInt(KEY_OP)]
        user = arguments!!.getParcelable<ThirdPartyUser>(KEY_USER)
        // Validated again here because the arguments may not have come through newInstance; a
        // BIND_ACCOUNT op without a user throws before any view is built.
        checkOP(op, user)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (op) {
            SignUpViewModel.Op.REGISTER -> {
                requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setTitle("注册")
                requireView().findViewById<LinearLayout>(R.id.agreement).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.submitButton).text = "注册"
            }
            SignUpViewModel.Op.RESET_PASSWORD -> {
                requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setTitle("找回密码")
                requireView().findViewById<LinearLayout>(R.id.agreement).visibility = View.GONE
                requireView().findViewById<Button>(R.id.submitButton).text = "重置密码"
            }
            // Binding needs only phone and code, so the password box is hidden here, and onSubmit
            // skips the password checks for this op.
            SignUpViewModel.Op.BIND_ACCOUNT -> {
                requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setTitle("绑定手机")
                requireView().findViewById<LinearLayout>(R.id.agreement).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.tipLayout).visibility = View.GONE
                requireView().findViewById<PasswordInputBox>(R.id.passwordInputBox).visibility = View.GONE
                requireView().findViewById<Button>(R.id.submitButton).text = "确定"
            }
        }

        requireView().findViewById<ActionableTitleBar>(R.id.titleBar).setLeftActionClickListener { onBack() }
        requireView().findViewById<TextView>(R.id.signInLink).setOnClickListener { onBack() }
        requireView().findViewById<TextView>(R.id.getVerificationCode).setOnClickListener { getVerificationCode() }
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener { onSubmit() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // op must already be set by onCreate, because init receives it and the observers below
        // read it when results arrive.
        viewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
        viewModel.init(op)
        viewModel.let {
            it.verificationCode.observe(this, verificationCodeObserver)
            it.submitResult.observe(this, registerObserver)
            it.bindAccountResult.observe(this, registerObserver)
        }
    }

    fun onBack() {
        activity?.onBackPressed()
    }

    fun resetGetVerificationCodeView() {
        view?.findViewById<TextView>(R.id.getVerificationCode)?.apply {
            text = "获取验证码"
            isEnabled = true
        }
    }

    /**
     * Disables the button before the request and starts the countdown at once; only the timer
     * finishing or an ERROR result re-enables it.
     */
    private fun getVerificationCode() {
        if (checkPhoneNumber()) {
            requireView().findViewById<TextView>(R.id.getVerificationCode).isEnabled = false
            val phone = requireView().findViewById<EditText>(R.id.phoneInputBox).text.toString()
            viewModel.getVerificationCode(phone)
            timer.start()
        }
    }

    /**
     * Rejects only an empty field; no format or length check is made here.
     */
    private fun checkPhoneNumber() : Boolean {
        val phone = requireView().findViewById<EditText>(R.id.phoneInputBox).text
        return when {
            phone.isEmpty() -> {
                showToast(this, "请输入手机号")
                false
            }
            else -> true
        }
    }

    /**
     * The message is supplied lazily, so msg is called only when the field is empty.
     */
    private fun checkInput(input: EditText, msg: () -> String) : Boolean {
        val text = input.text
        return when {
            text.isEmpty() -> {
                showToast(this, msg())
                false
            }
            else -> true
        }
    }

    /**
     * Checks run in screen order (phone, then code, then password) and stop at the first failure,
     * so only one toast appears per tap.
     */
    private fun onSubmit() {
        if (checkPhoneNumber()) {
            var input = requireView().findViewById<EditText>(R.id.codeInputBox)
            if (!checkInput(input) { "请输入验证码" }) {
                return
            }
            if (op != SignUpViewModel.Op.BIND_ACCOUNT) {
                input = requireView().findViewById<PasswordInputBox>(R.id.passwordInputBox).inputBox
                if (!checkInput(input) { "请输入密码"}) {
                    return
                }
                // Rejects passwords shorter than 6 characters; for example, length 5 shows the
                // length toast and returns before anything is submitted.
                if (requireView().findViewById<PasswordInputBox>(R.id.passwordInputBox).inputBox.text.length < 6) {
                    showToast(this, "密码长度必需是6-16位")
                    return
                }
            }

            val phone = requireView().findViewById<EditText>(R.id.phoneInputBox).text.toString()
            val verificationCode = requireView().findViewById<EditText>(R.id.codeInputBox).text.toString()
            when (op) {
                SignUpViewModel.Op.REGISTER, SignUpViewModel.Op.RESET_PASSWORD -> {
                    val pwd = requireView().findViewById<PasswordInputBox>(R.id.passwordInputBox).password
                    viewModel.submit(phone, verificationCode, pwd)
                }
                // user is non-null for this op because checkOP threw in onCreate otherwise.
                SignUpViewModel.Op.BIND_ACCOUNT -> viewModel.submit(phone, verificationCode, user!!)
            }
        }
    }

    /**
     * Cancelling here stops ticks from running after the view is gone;
     * resetGetVerificationCodeView and onTick also use the nullable view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
    }

    companion object {
        private const val KEY_OP = "KEY_OP"
        private const val KEY_USER = "KEY_USER"

        /**
         * Enforces the one cross-argument rule: BIND_ACCOUNT requires a user, while the other ops
         * accept null.
         */
        private fun checkOP(op: SignUpViewModel.Op, user: ThirdPartyUser?) {
            if (op == SignUpViewModel.Op.BIND_ACCOUNT && user == null) {
                throw IllegalArgumentException("绑定帐号时user不能为null")
            }
        }

        /**
         * Fails fast at the call site on an invalid op/user pair; the user is stored only when
         * present, so getParcelable returns null for the other ops.
         */
        fun newInstance(op: SignUpViewModel.Op, user: ThirdPartyUser? = null): SignUpFragment {
            checkOP(op, user)
            return SignUpFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_OP, op.ordinal)
                    if (user != null) {
                        putParcelable(KEY_USER, user)
                    }
                }
            }
        }
    }
}
