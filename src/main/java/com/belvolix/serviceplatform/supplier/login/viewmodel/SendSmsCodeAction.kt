/*
 * A ForgetPasswordAction holding only the mobile number a verification code goes to.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import ui.ForgetPasswordAction

/**
 * 发送验证码
 */
data class SendSmsCodeAction(val mobile : String) : ForgetPasswordAction() {
    override fun toString(): String = "SendSmsCode(mobile=$mobile)"
}
