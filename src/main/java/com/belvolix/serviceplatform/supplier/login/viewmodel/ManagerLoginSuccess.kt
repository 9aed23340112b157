/*
 * A password-login UI state wrapping the ManagerData from a successful manager login; equals and
 * hashCode delegate to that data, so states compare by content.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.login.datasource.api.ManagerData

class ManagerLoginSuccess(
    val managerData: ManagerData
) : PasswordLoginUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagerLoginSuccess) return false

        if (managerData != other.managerData) return false

        return true
    }
    override fun hashCode(): Int {
        return managerData.hashCode()
    }

    override fun toString(): String {
        return "ManagerLoginSuccess(managerData=$managerData)"
    }
}
