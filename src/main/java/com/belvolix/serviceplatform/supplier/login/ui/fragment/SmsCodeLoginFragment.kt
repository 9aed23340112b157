/*
 * Runs the SMS-code login screen: it inflates the view binding, draws content behind a transparent
 * status bar, wires clicks and mobile-number edits to helper listener objects that call back into
 * this fragment, and collects the view model's event flow while the view is started. The
 * viewModel, loadingDialog and binding are public so those helpers can reach them. When the stored
 * login type is Phone it navigates straight to the password login screen.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.graphics.Color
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
import com.belvolix.serviceplatform.supplier.commonsdk.user.LoginType
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentSmsCodeLoginBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import storage.AppSettings

@AndroidEntryPoint
class SmsCodeLoginFragment : Hilt_SmsCodeLoginFragment() {

    val viewModel: SmsCodeLoginViewModel by viewModels()

    /**
     * Created on first use, because requireContext() only succeeds once the fragment is attached.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }

    lateinit var binding: LoginFragmentSmsCodeLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        return LoginFragmentSmsCodeLoginBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips the window changes when no activity is attached or it is being torn down.
        activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let {
            with(it.window) {
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                statusBarColor = Color.TRANSPARENT
            }
        }

        binding!!.apply {
            tvPolicy.text = buildStyleAgreementText(requireContext(), getString(R.string.login_privacy_read_agree))
            // LinkMovementMethod lets the clickable spans in the agreement text respond to taps.
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()

            // The second argument selects which click action the listener performs
            tvLoginType.setOnClickListener(SmsCodeLoginClickListener(this@SmsCodeLoginFragment, 1))

            tvRegister.setOnClickListener(SmsCodeLoginClickListener(this@SmsCodeLoginFragment, 2))

            ivDeleteMobile.setOnClickListener(SmsCodeLoginClickListener(this@SmsCodeLoginFragment, 3))

            btnGetSmsCode.setOnClickListener(SmsCodeLoginClickListener(this@SmsCodeLoginFragment, 0))

            etMobile.addTextChangedListener(SmsCodeTextWatcher(this@SmsCodeLoginFragment, 0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so events
            // are not handled while the screen is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(LoginStateCollector(this@SmsCodeLoginFragment, 4))
            }
        }

        val loginTypeStr = AppSettings.getInstance().getString("kCurrentLoginType")
        // A missing, blank or unrecognised stored value falls back to LoginType.None; for example
        // "Foo" makes valueOf throw and yields None.
        val loginType = if (loginTypeStr.isNullOrBlank()) LoginType.None
            else try { LoginType.valueOf(loginTypeStr) } catch (_: IllegalArgumentException) { LoginType.None }
        if (loginType == LoginType.Phone) {
            findNavController().navigate(R.id.login_action_smscodeloginfragment_to_passwordloginfragment_single)
        }
    }
}
