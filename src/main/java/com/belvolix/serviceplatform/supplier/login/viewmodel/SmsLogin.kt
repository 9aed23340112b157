/*
 * An SMS verification view event that logs in with a mobile number and SMS code; equality compares
 * both fields.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import event.SmsCodeVerifyViewEvent

/**
 *@description 登录 描述
 */
class SmsLogin(
    val mobile: String,
    val smsCode: String
) : SmsCodeVerifyViewEvent() {
    override fun toString(): String {
        return "Login(mobile=$mobile, smsCode=$smsCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsLogin) return false

        if (mobile != other.mobile) return false
        if (smsCode != other.smsCode) return false

        return true
    }

    /**
     * Hash is h(mobile)·31 + h(smsCode), so equal events always share a hash.
     */
    override fun hashCode(): Int {
        var result = mobile.hashCode()
        result = 31 * result + smsCode.hashCode()
        return result
    }
}
