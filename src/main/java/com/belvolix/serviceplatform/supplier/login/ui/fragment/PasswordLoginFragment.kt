/*
 * Password login screen: it binds its layout, attaches click listeners and text watchers that send
 * the phone, password and captcha input back to this fragment, collects view-model events while
 * the view is started, and requests a captcha image once the view exists. doLogin checks the
 * stored fields and asks for policy consent through a dialog when the checkbox is unchecked. It
 * then sends an AccountLogin event if the phone text looks like an 11-digit number, or a
 * ManagerLogin event otherwise. The saved "kCurrentLoginType" setting refuses a login of the type
 * that is already current, and hides the switch entry when that type is Phone.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvolix.serviceplatform.supplier.commonsdk.user.LoginType
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentPasswordLoginBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.AccountLogin
import com.belvolix.serviceplatform.supplier.login.viewmodel.AccountLoginViewModel
import com.belvolix.serviceplatform.supplier.login.viewmodel.GetCaptcha
import com.belvolix.serviceplatform.supplier.login.viewmodel.ManagerLogin
import agreement.buildStyleAgreementText
import dialog.LoadingDialog
import privacy.PrivacyDialog
import storage.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.launch

// 密码登录
@AndroidEntryPoint
class PasswordLoginFragment :
    Hilt_PasswordLoginFragment() {
    // viewModel
    val viewModel: AccountLoginViewModel by viewModels()

    private var _binding: LoginFragmentPasswordLoginBinding? = null
    val binding get() = _binding!!

    /**
     * Lazy, so requireContext runs on first use and needs the fragment to be attached at that
     * moment.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    var privacyChecked = false

    // 手机号
    var phone: String? = null

    // 密码
    var password: String? = null

    // 图形验证码
    var captchaImageText: String? = null

    /**
     * Sent as the captcha code in both login events, while captchaImageText is sent as the captcha
     * token.
     */
    var captchaCode: String? = null

    // 密码是否可见
    var passwordVisible = false

    // 登录方式
    var loginType = LoginType.None

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.login_fragment_password_login, container, false)
        // The binding is set when the view is created and cleared when it is destroyed; reading
        // it outside that span throws, so later code must run after this point.
        _binding = LoginFragmentPasswordLoginBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            tvPolicy.text = buildStyleAgreementText(requireContext(), getString(R.string.login_privacy_read_agree))
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()

            // 忘记密码
            tvForgetPwd.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 4))

            // 验证码登录
            tvLoginType.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 0))

            // 注册
            tvRegister.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 1))

            // 登录
            btnLogin.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 3))

            // 密码是否可见
            ivPwdEye.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 2))

            // 刷新图形验证码
            ivCaptchaImage.setOnClickListener(PasswordLoginClickListener(this@PasswordLoginFragment, 5))

            // 手机号
            etMobile.addTextChangedListener(PasswordLoginTextWatcher(this@PasswordLoginFragment, 0))

            // 密码
            etPassword.addTextChangedListener(PasswordLoginTextWatcher(this@PasswordLoginFragment, 1))

            // 验证码
            etCaptchaImage.addTextChangedListener(PasswordLoginTextWatcher(this@PasswordLoginFragment, 2))
        }

        // 监听
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each time the view returns to STARTED a new collect begins; LoginStateCollector
                // is given this fragment and the integer 1.
                viewModel.events.collect(LoginStateCollector(this@PasswordLoginFragment, 1))
            }
        }

        // 获取图形验证码
        viewModel.onEvent(GetCaptcha())

        // A blank value or an unknown name falls back to None, because valueOf throws
        // IllegalArgumentException: "Phone" gives Phone, while "" and "xyz" both give None.
        val currentLoginType = AppSettings.getInstance()
            .getString("kCurrentLoginType")
            .let {
                if (it.isNullOrBlank()) LoginType.None
                else try {
                    LoginType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    LoginType.None
                }
            }

        // Only Phone hides the switch entry; None and Manager leave it visible.
        if (currentLoginType == LoginType.Phone) {
            // 当前登录方式为手机号时隐藏切换入口
            binding!!.tvLoginType.visibility = View.GONE
        }
    }

    // 执行登录操作
    fun doLogin() {
        // The properties are copied into locals because mutable properties cannot be smart cast,
        // and the null checks below must hold for the values passed to the events.
        val mobile = phone
        val password = password
        val captchaCode = captchaCode
        val captchaToken = captchaImageText
        // Checks run in order (password, captcha code, captcha token), and the first blank one
        // shows its toast and stops; the phone itself is not required here.
        if (password.isNullOrBlank()) {
            ToastUtils.showShort(R.string.login_et_password_hint)
            return
        }
        if (captchaCode.isNullOrBlank()) {
            ToastUtils.showShort(R.string.login_et_captchImage_hint)
            return
        }
        if (captchaToken.isNullOrBlank()) {
            ToastUtils.showShort(R.string.login_et_captchImage_hint)
            return
        }

        // On consent the dialog ticks the box and calls doLogin again, which reruns every check
        // from the top; declining does nothing.
        if (!binding!!.cbPolicy.isChecked) {
            PrivacyDialog(requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Dialog).apply {
                onResult = {
                    if (it) {
                        binding!!.cbPolicy.isChecked = true
                        doLogin()
                    }
                }
            }.show()
            return
        }

        // Phone path: exactly 11 characters that parse as a number. "13800138000" takes this path;
        // "1380013800a" throws NumberFormatException, so it goes to the manager path.
        if (!mobile.isNullOrEmpty() && mobile.length == 11 && try {
                mobile.toDouble()
                true
            } catch (e: NumberFormatException) {
                false
            }
        ) {
            val currentLoginType = AppSettings.getInstance()
                .getString("kCurrentLoginType")
                .let {
                    if (it.isNullOrBlank()) LoginType.None
                    else try {
                        LoginType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        LoginType.None
                    }
                }

            // A phone login is refused when Phone is already the saved type; loginType stays
            // unchanged in that case.
            if (currentLoginType == LoginType.Phone) {
                ToastUtils.showShort(R.string.login_ps_error)
                return
            }

            // loginType is set only when an event is actually sent.
            loginType = LoginType.Phone
            viewModel.onEvent(AccountLogin(mobile, password, captchaCode, captchaToken))
            return
        }

        // Same parsing as in onViewCreated: blank or unknown values become None.
        val currentLoginType = AppSettings.getInstance()
            .getString("kCurrentLoginType")
            .let {
                if (it.isNullOrBlank()) LoginType.None
                else try {
                    LoginType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    LoginType.None
                }
            }

        // Mirrors the phone path: a manager login is refused when Manager is already the saved
        // type.
        if (currentLoginType == LoginType.Manager) {
            ToastUtils.showShort(R.string.login_ps_error)
            return
        }
        loginType = LoginType.Manager
        // A null phone is sent as an empty string, so a missing phone always ends up on this path.
        viewModel.onEvent(ManagerLogin(mobile ?: "", password, captchaCode, captchaToken))
    }

    companion object {
        // 更新登录按钮状态
        @JvmStatic
        fun updateLoginButton(fragment: PasswordLoginFragment) {
            // Enabled only when both password and captchaImageText are non-empty; phone and
            // captchaCode are not considered. Password "a" with empty captchaImageText gives
            // false.
            fragment.binding!!.btnLogin.isEnabled = !fragment.password.isNullOrEmpty() && !fragment.captchaImageText.isNullOrEmpty()
        }
    }
}
