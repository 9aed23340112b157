/*
 * Handles clicks on the register screen: a register click validates the typed passwords, a
 * send-code click validates the mobile number, and any other type returns to the previous screen.
 * Each branch reads the fragment's binding at click time, so the listener depends on the
 * fragment's view being alive. Passing checks lead to a view model event, and a failing check
 * leads to a short toast. Registration additionally waits for the policy checkbox: if it is
 * unchecked, a privacy dialog is shown instead.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.R as AppCompatR
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.Register
import com.belvolix.serviceplatform.supplier.login.viewmodel.SendSmsCode
import java.util.regex.Pattern
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import privacy.PrivacyDialog

/**
 * Click handler for the register screen; [type] selects the action:
 * 0 = register, 1 = send SMS code, anything else = go back.
 */
class RegisterClickListener(
    val fragment: RegisterFragment,
    val type: Int
) : View.OnClickListener {


    /**
     * The type is fixed at construction, so one instance serves exactly one button and checks
     * nothing about which view was clicked.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Hiding the keyboard is best effort: requireView or requireContext throw if the
                // fragment has no view or context, and the exception is only printed so validation
                // still runs.
                try {
                    val view = fragment.requireView()
                    val context = fragment.requireContext()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Throws NullPointerException if the binding has already been cleared, for example
                // after the view is destroyed.
                val dataBinding = fragment.binding!!
                // Unlike the send-code branch, the mobile number here is neither trimmed nor
                // length-checked, and the code is passed on unchecked.
                val mobile = dataBinding.etMobile.text.toString()
                    val code = dataBinding.etSmsCode.text.toString()
                    val password = dataBinding.etPwd.text.toString()
                    val confirmPassword = dataBinding.etConfirmPwd.text.toString()
                    // Checks run in a fixed order and stop at the first failure: empty password,
                    // password format, empty confirmation, mismatch, then policy. For example,
                    // "abcdefgh" fails the format check because it is all lower case, while
                    // "abc12345" passes.
                    when {
                        password.isNotEmpty() -> {
                            // 8-16 letters or digits, not only digits, only lower case or only upper case
                            if (!Pattern.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)[0-9a-zA-Z]{8,16}$", password)) {
                                ToastUtils.showShort(R.string.login_register_password_format_error)
                            } else {
                                when {
                                    confirmPassword.isNotEmpty() -> {
                                        when {
                                            password != confirmPassword -> {
                                                ToastUtils.showShort(R.string.login_password_not_equal)
                                            }
                                            else -> {
                                                // With the box unchecked, nothing is dispatched
                                                // here; what happens after the user answers depends
                                                // on PrivacyAgreeCallback.
                                                if (!dataBinding.cbPolicy.isChecked) {
                                                    val context = fragment.requireContext()
                                                    val dialog = PrivacyDialog(context, AppCompatR.style.Theme_AppCompat_Dialog)
                                                    dialog.onResult = PrivacyAgreeCallback(fragment)
                                                    dialog.show()
                                                } else {
                                                    val viewModel = fragment.viewModel
                                                    viewModel.dispatch(Register(mobile, code, password))
                                                }
                                            }
                                        }
                                    }
                                    else -> ToastUtils.showShort(R.string.login_password_confirm_empty)
                                }
                            }
                        }
                        else -> ToastUtils.showShort(R.string.login_register_password_empty)
                    }
            }
            1 -> {
                try {
                    val view = fragment.requireView()
                    val context = fragment.requireContext()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as  InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val dataBinding = fragment.binding!!
                // The number is trimmed before the length check, so " 13800000000 " counts as 11
                // characters and passes. The check counts characters and does not test for digits.
                val mobile = dataBinding.etMobile.text.toString().trim()
                when {
                    mobile.isNotEmpty() -> {
                        when {
                            mobile.length != 11 -> {
                                ToastUtils.showShort(R.string.login_et_mobile_error)
                            }
                            else -> {
                                fragment.viewModel.dispatch(SendSmsCode(mobile))
                            }
                        }
                    }
                    else -> ToastUtils.showShort(R.string.login_et_mobile_hint)
                }
            }
            else -> {
                // Any type other than 0 or 1 pops the back stack.
                fragment.findNavController().popBackStack()
            }
        }
    }
}
