/*
 * Shows the screen for entering the SMS code sent to the phone number in the "mobile" argument. It
 * masks that number in a notice, starts a countdown, focuses the code field and schedules the
 * keyboard. It also wires the back, resend and text-change handlers, and passes view model events
 * to a collector holding this fragment while the view is started. The binding and timer belong to
 * the view: both are set when the view is created, and the timer is cancelled in onDestroyView.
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
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentSmsCodeVerifyBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifyViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmsCodeVerifyFragment : Hilt_SmsCodeVerifyFragment() {
    var _binding: LoginFragmentSmsCodeVerifyBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView sets it.
     */
    val binding get() = _binding!!

    val viewModel: SmsCodeVerifyViewModel by viewModels()
    /**
     * Created on first use; requireContext throws if the fragment is not attached at that moment.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    var mobile: String? = null
    var countDownTimer: SmsCountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginFragmentSmsCodeVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failures while focusing or scheduling the keyboard are only printed, so the rest of the
        // setup still runs.
        try {
            binding.etSmsCode.requestFocus()
            binding.etSmsCode.postDelayed(ShowKeyboardRunnable(this), 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvSendDesc.paint.isFakeBoldText = true

        mobile = arguments?.getString("mobile")
        // Masks characters 3 to 6, so 13812345678 becomes 138****5678. A number shorter than 7
        // characters throws, and a missing argument leaves null here.
        val mobileNum = mobile?.replaceRange(3, 7, "****")
        val notice = getString(R.string.login_smd_code_send_notice, mobileNum)
        binding.tvSendNotice.text = notice
        countDownTimer = SmsCountDownTimer(this, 2).also { it.start() }

        binding.toolbar.backClickListener = {
            findNavController().popBackStack()
        }
        // Resends to the "mobile" argument; throws if it was not supplied.
        binding.btnResendSmsCode.setOnClickListener(ResetPasswordClickListener(this, 1))
        binding.etSmsCode.addTextChangedListener(SmsCodeTextWatcher(this, 1))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is STARTED and starts again each time it returns
            // to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(LoginStateCollector(this@SmsCodeVerifyFragment, 5))
            }
        }
    }
}
