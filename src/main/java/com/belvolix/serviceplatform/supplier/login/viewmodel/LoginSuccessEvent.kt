/*
 * An SMS-code-login UI state carrying the LoginData that SmsCodeVerifyCollector sends after
 * verification; equals and hashCode delegate to that data, so two events with equal data compare
 * equal.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData

class LoginSuccessEvent(
    val loginData: LoginData
) : SmsCodeLoginUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginSuccessEvent) return false

        if (loginData != other.loginData) return false

        return true
    }
    override fun hashCode(): Int {
        return loginData.hashCode()
    }

    override fun toString(): String {
        return "LoginSuccess(loginData=$loginData)"
    }
}
