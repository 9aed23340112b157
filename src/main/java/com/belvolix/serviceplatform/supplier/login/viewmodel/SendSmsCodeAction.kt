package com.belvolix.serviceplatform.supplier.login.viewmodel

import app.security.DialogUtils

/**
 * 发送验证码
 */
data class SendSmsCodeAction(val mobile : String) : DialogUtils() {
    /**
     * Prints as SendSmsCode, the same label SendSmsCodeParams uses, so logs cannot tell them
     * apart.
     */
    override fun toString(): String = "SendSmsCode(mobile=$mobile)"
}
