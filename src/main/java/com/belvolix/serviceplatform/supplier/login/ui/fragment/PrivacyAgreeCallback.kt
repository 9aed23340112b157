/*
 * Reacts to the privacy dialog's answer; a refusal changes nothing.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import com.belvolix.serviceplatform.supplier.login.viewmodel.Register

internal class PrivacyAgreeCallback(private val fragment: RegisterFragment) : (Boolean) -> Unit {
    override fun invoke(isAgree: Boolean) {
        if (isAgree) {
            // Agreeing ticks the policy box, then dispatches Register with the mobile, SMS code
            // and password text as it reads at that moment.
            fragment.binding.cbPolicy.isChecked = true
            // 点击隐私协议同意
            fragment.viewModel.dispatch(
                Register(
                    fragment.binding.etMobile.text.toString(),
                    fragment.binding.etSmsCode.text.toString(),
                    fragment.binding.etPwd.text.toString()
                )
            )
        }
    }
}
