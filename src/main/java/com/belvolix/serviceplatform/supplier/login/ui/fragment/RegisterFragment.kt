package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentRegisterBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.Register
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import spannable.SpannableUtil

/**
 * 注册页
 */
@AndroidEntryPoint
class RegisterFragment : Fragment() {

    companion object {

        /**
         * Enables the register button only when mobile, SMS code and both passwords have valid lengths.
         */
        @JvmStatic
        fun refreshSubmitState(fragment: RegisterFragment) {
            val mobile = fragment.binding.etMobile.text.toString()
            val authCode = fragment.binding.etSmsCode.text.toString()
            val newPassword = fragment.binding.etPwd.text.toString()
            val confirmPassword = fragment.binding.etConfirmPwd.text.toString()

            // Example: an 11-digit mobile, a 4-character code and two passwords of 8 or more
            // characters enable the button, while a 10-digit mobile keeps it disabled. The two
            // passwords are not compared here.
            val isMobileValid = mobile.isNotEmpty() && mobile.length == 11
            val isAuthCodeValid = authCode.isNotEmpty() && authCode.length == 4
            val isNewPasswordValid = newPassword.isNotEmpty() && newPassword.length >= 8
            val isConfirmPasswordValid = confirmPassword.isNotEmpty() && confirmPassword.length >= 8
            val canSubmit =
                isMobileValid && isAuthCodeValid && isNewPasswordValid && isConfirmPasswordValid
            fragment.binding.btnRegister.isEnabled = canSubmit
        }
    }

    var countDownTimer: SmsCountDownTimer? = null
    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private var _binding: LoginFragmentRegisterBinding? = null
    /**
     * Throws if read before onCreateView, because the binding exists only once the view has been
     * inflated.
     */
    val binding get() = _binding!!

    val viewModel by viewModels<RegisterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginFragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the SMS countdown so it does not keep ticking against a view that no longer
        // exists.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvPolicy.text = SpannableUtil.parsePrivacySignSpannable(
            requireContext(), getString(R.string.login_privacy_read_agree)
        )
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.toolbar.setBackClickListener { findNavController().popBackStack() }
        binding.btnGetSmsCode.setOnClickListener {
            viewModel.getSmsCode(binding.etMobile.text.toString())
        }
        binding.btnRegister.setOnClickListener {
            // With the policy box unticked, registration waits for the privacy dialog. Agreeing
            // there ticks the box and submits.
            if (!binding.cbPolicy.isChecked) {
                val alertDialog = PrivacyAlertDialog.newInstance()
                alertDialog.setOnAgreeListener(PrivacyAgreeCallback(this@RegisterFragment))
                // showNow adds the dialog synchronously under the tag privacyAlert.
                alertDialog.showNow(parentFragmentManager, "privacyAlert")
            } else {
                // Only the first password is sent. The confirmation field only gates the button.
                viewModel.submitRegister(
                    Register(
                        binding.etMobile.text.toString(),
                        binding.etSmsCode.text.toString(),
                        binding.etPwd.text.toString()
                    )
                )
            }
        }
        binding.tvLogin.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.etMobile.addTextChangedListener(RegisterTextWatcher(this, 0))
        binding.etSmsCode.addTextChangedListener(RegisterTextWatcher(this, 1))
        binding.etPwd.addTextChangedListener(RegisterTextWatcher(this, 2))
        binding.etConfirmPwd.addTextChangedListener(RegisterTextWatcher(this, 3))

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Collection is
            // cancelled below that state and restarts on each return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(LoginStateCollector(this@RegisterFragment, 2))
            }
        }
    }
}
