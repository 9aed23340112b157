/*
 * Runs the password-reset screen: it inflates the view binding, wires the toolbar back action,
 * both buttons and both input fields to helper listeners, and feeds view-model events to a
 * LoginStateCollector while the view is at least STARTED. The helpers receive this fragment plus a
 * mode number (0 or 1), and can call back through the companion to refresh the reset button. Any
 * SMS countdown timer lives only as long as the view.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment() {

    /**
     * Scoped to this fragment and created on first access, so it survives configuration changes
     * while the view and binding are rebuilt.
     */
    val viewModel: ForgetPasswordViewModel by viewModels()
    //加载中
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentForgetPasswordBinding

    // 验证码倒计时
    var countDownTimer: SmsCountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentForgetPasswordBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a running countdown from touching a destroyed view; nulling it means a recreated
        // view starts with no timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.backClickListener = { findNavController().popBackStack() }
        // The countdown starts when the code has been sent (LoginStateCollector mode 0).
        binding.btnGetSmsCode.setOnClickListener(ForgetPasswordClickListener(this, 0))
        binding.btnResetPwd.setOnClickListener(ForgetPasswordClickListener(this, 1))

        binding.etMobile.addTextChangedListener(ForgetPasswordTextWatcher(this, 0))
        binding.etSmsCode.addTextChangedListener(ForgetPasswordTextWatcher(this, 1))
        // Collection is cancelled below STARTED and restarted on return, and ends entirely with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(LoginStateCollector(this@ForgetPasswordFragment, 0))
            }
        }
    }

    companion object {
        /**
         * Lets code outside the class reach the private method, and as a static call from Java.
         */
        @JvmStatic
        fun updateResetButtonState(fragment: ForgetPasswordFragment) = fragment.updateResetButtonState()
    }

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
            // Only lengths are checked: an 11-character phone and a 4-character code enable the
            // button; a 10-character phone keeps it disabled.
            btnResetPwd.isEnabled = isButtonEnabled
        }
    }
}
