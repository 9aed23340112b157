/*
 * A password-login UI state wrapping the LoginData from a successful login; equals and hashCode
 * delegate to that data, so states compare by content rather than identity.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData

class LoginSuccess(
    val loginData: LoginData
) : PasswordLoginUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginSuccess) return false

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
