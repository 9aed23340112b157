/*
 * Watches two different fields depending on type. Type 0 enables or disables the get-code button,
 * and any other type submits an SMS login from the verify screen. The fragment is cast per branch,
 * so the type must match the fragment passed in. Only afterTextChanged does any work.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsLogin

/**
 * Type 0 enables the SMS login button once an 11 digit mobile is entered;
 * any other type logs in as soon as a 4 digit code is entered.
 */
class SmsCodeTextWatcher(val fragment: Fragment, val type: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                fragment as SmsCodeLoginFragment
                val dataBinding = fragment.binding!!
                // For a null s, toString() gives "null", which is 4 characters, so the button
                // stays disabled. Only a length of exactly 11 enables it.
                dataBinding.btnGetSmsCode.isEnabled = s.toString().isNotEmpty() && s.toString().length == 11
            }
            else -> {
                // Fires each time the text reaches exactly 4 characters. Typing a fifth character
                // does not fire, but deleting back to four fires again.
                if (s != null && s.length == 4) {
                    fragment as SmsCodeVerifyFragment
                    try {
                        val view = fragment.requireView()
                        val context = fragment.requireContext()
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as  InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    val viewModel = fragment.viewModel
                    // Throws if the fragment's mobile is null; the current text is sent as the
                    // code.
                    viewModel.handleEvent(SmsLogin(fragment.mobile!!,s.toString()))
                }
            }
        }
    }
}
