/*
 * When the user accepts the privacy agreement, ticks the policy checkbox and asks the fragment's
 * view model to send an SMS code to the trimmed mobile number.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import com.belvolix.serviceplatform.supplier.login.viewmodel.SendSmsCodeParams

/**
 * 隐私协议勾选完成回调
 */
internal class PrivacyAgreedCallback(
    private val fragment: SmsCodeLoginFragment
) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        // A refusal does nothing, so the checkbox and send request stay untouched.
        if (agreed) {
            fragment.binding!!.cbPolicy.isChecked = true

            val mobileNo = fragment.binding!!.etMobile.text.toString().trim()
            fragment.viewModel.sendSmsCode(SendSmsCodeParams(
                mobile = mobileNo
            ))
        }
    }
}
