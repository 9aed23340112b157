/*
 * A ForgetPasswordAction pairing a mobile number with the SMS code to check for it, both printed
 * by toString.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import ui.ForgetPasswordAction

/**
 * 验证验证码
 */
data class VerifySmsCodeAction(
    val mobile: String,
    val smsCode: String
) : ForgetPasswordAction() {
    override fun toString(): String = "VerifySmsCode(mobile=$mobile, smsCode=$smsCode)"
}
