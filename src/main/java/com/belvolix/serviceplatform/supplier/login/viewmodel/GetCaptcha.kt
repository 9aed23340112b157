/*
 * A login event that asks for a captcha.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import common.LoginEvent

/**
 * @Description 获取验证码
 */
class GetCaptcha : LoginEvent() {
    /**
     * Every instance holds the same constant here, so equals returns true for any two GetCaptcha
     * instances and they all share one hash code.
     */
    val other = ""

    override fun toString(): String {
        return "GetCaptcha(other=$other)"
    }

    override fun hashCode(): Int {
        return other.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCaptcha) return false

        if (this.other != other.other) return false

        return true
    }
}
