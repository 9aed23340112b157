package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgetPasswordFragment : Fragment() {

    private val viewModelDelegate: ForgetPasswordViewModel by viewModels()
    //加载中
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentForgetPasswordBinding

    // 验证码倒计时
    private var countDownTimer: SmsCountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentForgetPasswordBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer holds the button and this fragment, so it is stopped and dropped with the
        // view.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setBackClickListener { findNavController().popBackStack() }
        binding.btnGetSmsCode.setOnClickListener {
            // The countdown starts right after the request is sent, whether or not the code is
            // delivered.
            viewModelDelegate.getSmsCode()
            countDownTimer = SmsCountDownTimer(
                60000L,
                1000L,
                binding.btnGetSmsCode,
                this
            )
            countDownTimer?.start()
        }
        binding.btnResetPwd.setOnClickListener {
            viewModelDelegate.resetPassword()
        }

        with(binding) {
            etMobile.addTextChangedListener {
                updateResetButtonState()
            }
            etSmsCode.addTextChangedListener {
                updateResetButtonState()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED, and collection starts
            // again on each return to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModelDelegate.events.collect  {
                    when (it) {
                        is LoginEvent.ResetPasswordIsLoading -> {
                            handleResetPwdVerifyIsLoading(it.isLoading)
                        }
                        is LoginEvent.ResetPwdVerifyError -> {
                            handleResetPwdVerifyError(it.msg)
                        }
                        is LoginEvent.GetSmsCodeSuccess -> {
                            toast(it.msg)
                        }
                        is LoginEvent.ResetPwdVerifySuccess -> {
                            // Pop this screen first so it is not left on the back stack under the
                            // reset screen; back from there then skips it. The token travels under
                            // the "resetPasswordToken" key.
                            findNavController().popBackStack()
                            findNavController().navigate(
                                R.id.resetPasswordFragment,
                                bundleOf(
                                    "resetPasswordToken" to it.data
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Enables reset only when the mobile text is exactly 11 characters and the code exactly 4.
     * Only lengths are checked, not the characters.
     */
    private fun updateResetButtonState() {
        with(binding) {
            val phone = etMobile.text.toString()
            val verifyCode = etSmsCode.text.toString()

            // 检查手机号是否有效
            val isPhoneValid = phone.isNotEmpty() && phone.length == 11

            // 检查验证码是否有效
            val isVerifyCodeValid = verifyCode.isNotEmpty() && verifyCode.length == 4

            // 所有条件都满足时，启用按钮
            val isButtonEnabled = isPhoneValid && isVerifyCodeValid
            btnResetPwd.isEnabled = isButtonEnabled
        }
    }

    private fun handleResetPwdVerifyIsLoading(isLoading: Boolean) {
        // The dialog is built lazily on first use and needs the fragment attached for
        // requireContext.
        if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
    }

    private fun handleResetPwdVerifyError(errorMessage: String) {
        toast(errorMessage)
    }

}
