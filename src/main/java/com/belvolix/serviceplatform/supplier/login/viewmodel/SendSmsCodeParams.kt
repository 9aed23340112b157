/*
 * Carries only the mobile number for a send-code request; toString prints it.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

/**
 * 发送验证码模型类
 */
data class SendSmsCodeParams(
    val mobile: String
) {
    override fun toString(): String = "SendSmsCode(mobile=$mobile)"
}
