/*
 * Runs the registration screen: it inflates the view binding, attaches shared click and text
 * listeners to the buttons and fields, and collects the view model's events while the view is
 * started. The binding exists only between onCreateView and onDestroyView, so every helper that
 * reads binding must run inside that window. onInputChanged re-reads all four fields on each call
 * to decide whether registering is allowed. The countdown timer is held on the fragment and
 * cancelled together with the view.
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
import agreement.buildStyleAgreementText
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentRegisterBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * 注册页
 */
@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {

    companion object {

        /**
         * Enables the register button only when mobile, SMS code and both passwords have valid lengths.
         */
        @JvmStatic
        fun onInputChanged(fragment: RegisterFragment) {
            val mobile = fragment.binding.etMobile.text.toString()
            val authCode = fragment.binding.etSmsCode.text.toString()
            val newPassword = fragment.binding.etPwd.text.toString()
            val confirmPassword = fragment.binding.etConfirmPwd.text.toString()

            // Lengths must be exact: an 11-character mobile and a 4-character code. A 10-character
            // mobile keeps the button disabled whatever the other fields hold.
            val isMobileValid = mobile.isNotEmpty() && mobile.length == 11
            val isAuthCodeValid = authCode.isNotEmpty() && authCode.length == 4
            // Each password needs at least 8 characters; this method does not compare the two.
            val isNewPasswordValid = newPassword.isNotEmpty() && newPassword.length >= 8
            val isConfirmPasswordValid = confirmPassword.isNotEmpty() && confirmPassword.length >= 8
            val canSubmit =
                isMobileValid && isAuthCodeValid && isNewPasswordValid && isConfirmPasswordValid
            fragment.binding.btnRegister.isEnabled = canSubmit
        }
    }

    /**
     * Starts null; onDestroyView cancels and clears it so a running countdown does not outlive the
     * view.
     */
    var countDownTimer: SmsCountDownTimer? = null
    /**
     * Built on first use, because requireContext only works once the fragment is attached.
     */
    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private var _binding: LoginFragmentRegisterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the binding exists only
     * while the view does.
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
        countDownTimer?.cancel()
        countDownTimer = null
        // Cleared after the timer is cancelled, so any later read of binding throws instead of
        // touching a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvPolicy.text = buildStyleAgreementText(
            requireContext(), getString(R.string.login_privacy_read_agree)
        )
        // Needed so the clickable spans in the agreement text respond to taps.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.toolbar.backClickListener = { findNavController().popBackStack() }
        // The click listener checks the fields; with the policy box unticked, registration waits
        // for the privacy dialog, and agreeing there ticks the box and submits.
        binding.btnGetSmsCode.setOnClickListener(RegisterClickListener(this, 1))
        // One listener class serves all three views; the number tells it which view it is attached
        // to.
        binding.btnRegister.setOnClickListener(RegisterClickListener(this, 0))
        binding.tvLogin.setOnClickListener(RegisterClickListener(this, 2))
        binding.etMobile.addTextChangedListener(RegisterTextWatcher(this, 0))
        binding.etSmsCode.addTextChangedListener(RegisterTextWatcher(this, 1))
        binding.etPwd.addTextChangedListener(RegisterTextWatcher(this, 2))
        binding.etConfirmPwd.addTextChangedListener(RegisterTextWatcher(this, 3))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so events
            // are not handled while the screen is in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(LoginStateCollector(this@RegisterFragment, 2))
            }
        }
    }
}
