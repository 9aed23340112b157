/*
 * An SMS verification view event asking to resend a code to the given mobile; equality and hashing
 * depend only on that number, so two requests for one number compare equal.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import event.SmsCodeVerifyViewEvent

/**
 *@description 重新发送验证码 描述
 */
class ResendSmsCode(val mobile: String) : SmsCodeVerifyViewEvent() {
    override fun toString(): String {
        return "ResendSmsCode(mobile=$mobile)"
    }

    override fun hashCode(): Int {
        return mobile.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendSmsCode) return false

        if (mobile != other.mobile) return false

        return true
    }
}
