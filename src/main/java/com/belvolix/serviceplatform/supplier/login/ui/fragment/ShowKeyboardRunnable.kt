/*
 * Shows the soft keyboard for the verify screen's code field; it needs the fragment attached,
 * because requireContext throws otherwise.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowKeyboardRunnable(val fragment: SmsCodeVerifyFragment) : Runnable {
    override fun run() {
        val context = fragment.requireContext()
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(fragment.binding.etSmsCode, InputMethodManager.SHOW_IMPLICIT)
    }
}
