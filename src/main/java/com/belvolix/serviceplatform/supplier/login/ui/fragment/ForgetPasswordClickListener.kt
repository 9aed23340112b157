/*
 * Handles taps on the forgot-password screen, with the constructor's mode picking the action. Mode
 * 0 checks the typed mobile number and dispatches a send-SMS-code request. Any other mode
 * dispatches the mobile number and the entered code for verification. Both paths first hide the
 * soft keyboard, then read the fragment's binding fields at click time. Results arrive only
 * through whatever observes the fragment's view model, not from this method.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.SendSmsCodeAction
import com.belvolix.serviceplatform.supplier.login.viewmodel.VerifySmsCodeAction
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils

/**
 * 忘记密码界面点击事件
 */
class ForgetPasswordClickListener(
    val fragment: ForgetPasswordFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Any exception here is printed and swallowed, such as requireView throwing when
                // the fragment has no view, so the click still goes on to read the inputs.
                try {
                    val view: View = fragment.requireView()
                    val imm =
                        fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val mobile = fragment.binding.etMobile.text.toString()
                // Empty input shows the hint toast. Otherwise only an exact length of 11
                // characters is dispatched, so a 7-character entry such as "1380013" gets the
                // error toast and no request.
                if (mobile.isNotEmpty()) {
                    // 手机号须为11位
                    if (mobile.length != 11) {
                        ToastUtils.showShort(R.string.login_et_mobile_error)
                    } else {
                        fragment.viewModel.dispatch(SendSmsCodeAction(mobile))
                    }
                } else {
                    ToastUtils.showShort(R.string.login_et_mobile_hint)
                }
            }

            else -> {
                try {
                    val view: View = fragment.requireView()
                    val imm =
                        fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val viewModel = fragment.viewModel
                val mobile = fragment.binding.etMobile.text.toString()
                val smsCode = fragment.binding.etSmsCode.text.toString()
                // Nothing is checked locally on this path, so an empty mobile or code is still
                // passed to VerifySmsCodeAction.
                viewModel.dispatch(
                    VerifySmsCodeAction(mobile, smsCode)
                )
            }
        }
    }
}
