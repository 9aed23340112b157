/*
 * A register action carrying mobile, SMS code and password, with equality and hashing over all
 * three fields.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

/**
 *@description 注册 描述
 */
class Register(
    val mobile: String,
    val smsCode: String,
    val password: String
):RegisterAction() {
    /**
     * Combines the hashes as (h(mobile)·31 + h(smsCode))·31 + h(password), matching the fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = mobile.hashCode()
        result = 31 * result + smsCode.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "Register(mobile=$mobile, smsCode=$smsCode, password=$password)"
    }

    /**
     * Identity short-circuits first; any other type, including a different RegisterAction, is
     * never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Register) return false

        if (mobile != other.mobile) return false
        if (smsCode != other.smsCode) return false
        if (password != other.password) return false

        return true
    }
}
