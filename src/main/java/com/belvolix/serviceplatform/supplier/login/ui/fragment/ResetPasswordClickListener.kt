/*
 * Handles two screens with one class: type 0 validates and submits a new password on the reset
 * screen, and any other type resends the SMS code on the verify screen. The fragment is stored as
 * a plain Fragment and cast per branch, so the type must match the fragment passed in. Both
 * branches hide the keyboard first, then call the screen's view model directly.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResendSmsCode
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPwdParams
import java.util.regex.Pattern
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils

/**
 * Click handler shared by the reset password screen (type 0)
 * and the SMS code verify screen (any other type, resends the code).
 */
class ResetPasswordClickListener(
    val fragment: Fragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Smart-casts the fragment for the rest of the branch; a fragment of the wrong
                // class throws ClassCastException here.
                fragment as ResetPasswordFragment
                try {
                    val view = fragment.requireView()
                    val context = fragment.requireContext()
                    val imm =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val dataBinding = fragment.binding!!
                val password = dataBinding.etPwd.text.toString()
                val confirmPassword = dataBinding.etConfirmPwd.text.toString()
                // Same order as registration: empty password, format, empty confirmation, then
                // mismatch, with the first failure shown as a toast.
                when {
                    password.isNotEmpty() -> {
                        // 8-16 letters or digits, not only digits, only lower case or only upper case
                        if (!Pattern.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9a-zA-Z]{8,16}$", password)) {
                            ToastUtils.showShort(R.string.login_reset_password_format_error)
                        } else {
                            when {
                                confirmPassword.isNotEmpty() -> {
                                    if (password != confirmPassword)
                                        ToastUtils.showShort(R.string.login_password_not_equal)
                                    else {
                                        // The mobile number comes from the "mobile" argument; if
                                        // it is absent, the `!!` below throws.
                                        val mobile = fragment.arguments?.getString("mobile")
                                        val viewModel = fragment.viewModel
                                        viewModel.resetPwd(ResetPwdParams(mobile!!, password))
                                    }
                                }
                                else -> ToastUtils.showShort(R.string.login_password_confirm_empty)
                            }
                        }
                    }
                    else -> ToastUtils.showShort(R.string.login_reset_password_empty)
                }
            }
            else -> {
                // Any non-zero type assumes an SmsCodeVerifyFragment and fails the cast otherwise.
                fragment as SmsCodeVerifyFragment
                try {
                    val view = fragment.requireView()
                    val context = fragment.requireContext()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val viewModel = fragment.viewModel
                // Throws if the fragment's mobile is null.
                viewModel.handleEvent(ResendSmsCode(fragment.mobile!!))
            }
        }
    }
}
