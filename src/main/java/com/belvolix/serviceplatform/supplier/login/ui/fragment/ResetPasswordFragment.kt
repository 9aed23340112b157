/*
 * Shows the reset-password screen. It inflates the layout, checks that every required child view
 * exists, and keeps the needed ones in a binding for the fragment's lifetime. After the view is
 * created, it connects the toolbar back action to navigation, adds a click listener to the reset
 * button and text watchers to both password fields, and collects the view model's result flow
 * while the view is at least STARTED. The button's enabled state comes from the lengths of both
 * fields, through a companion entry point to the private check. onCreateView must assign binding
 * before onViewCreated reads it.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.CustomToolbar
import com.belvolix.serviceplatform.supplier.commonsdk.ui.widget.StatusBarHeightView
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.databinding.LoginFragmentResetPasswordBinding
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import dialog.LoadingDialog

@AndroidEntryPoint
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginFragmentResetPasswordBinding
    /**
     * Scoped to this fragment, so it survives configuration changes and is cleared when the
     * fragment is destroyed.
     */
    val viewModel: ResetPasswordViewModel by viewModels()

    /**
     * Created on first use because requireContext() throws while the fragment is detached; later
     * uses get the same instance.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.login_fragment_reset_password, container, false)
        // Binds the required child views; the id of the first missing one is reported
        var id = R.id.btn_reset_pwd
        val btnResetPwd = ViewBindings.findChildViewById<Button>(view, id)
        if (btnResetPwd != null) {
            id = R.id.et_confirm_pwd
            val etConfirmPwd = ViewBindings.findChildViewById<EditText>(view, id)
            if (etConfirmPwd != null) {
                id = R.id.et_pwd
                val etPwd = ViewBindings.findChildViewById<EditText>(view, id)
                if (etPwd != null) {
                    id = R.id.status_bar_height_view
                    // The status bar spacer and both underline views are checked for presence
                    // only; the binding does not keep them.
                    if (ViewBindings.findChildViewById<StatusBarHeightView>(view, id) != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<CustomToolbar>(view, id)
                        if (toolbar != null) {
                            id = R.id.view_new_pwd_underline
                            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                id = R.id.view_pwd_underline
                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                    // Assumes the layout root is a ConstraintLayout; any other
                                    // root type throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = LoginFragmentResetPasswordBinding(
                                        root, btnResetPwd, etConfirmPwd, etPwd, toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup returned null. For example, if et_pwd is absent, id is
        // R.id.et_pwd here and its full resource name appears in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back on the toolbar pops this screen off the navigation back stack.
        binding.toolbar.backClickListener = { findNavController().popBackStack() }
        binding.btnResetPwd.setOnClickListener(ResetPasswordClickListener(this, 0))
        binding.etPwd.addTextChangedListener(ResetPasswordTextWatcher(this, 0))
        binding.etConfirmPwd.addTextChangedListener(ResetPasswordTextWatcher(this, 1))

        // Collection follows the view's lifecycle: it is cancelled below STARTED, starts a fresh
        // collect when the view starts again, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resultFlow.collect(LoginStateCollector(this@ResetPasswordFragment, 3))
            }
        }
    }

    /**
     * Enables the reset button only when both passwords have at least 8 characters.
     */
    private fun updateSubmitEnabled() {
        val pwd = binding.etPwd.text.toString()
        val confirmPwd = binding.etConfirmPwd.text.toString()
        // Example: "abc12345" (8 characters) passes and "abc1234" (7) fails. The two fields are
        // not compared with each other here.
        val isPwdValid = pwd.length >= 8
        val isConfirmPwdValid = confirmPwd.length >= 8
        binding.btnResetPwd.isEnabled = isPwdValid && isConfirmPwdValid
    }

    companion object {
        @JvmStatic
        fun onInputChanged(fragment: ResetPasswordFragment) = fragment.updateSubmitEnabled()
    }
}
