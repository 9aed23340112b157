/*
 * A login event carrying account, password, uuid and code, with value equality over all four
 * fields, so two events built from the same input compare equal and hash alike.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import common.LoginEvent

/**
 *@description 登录 描述
 */
class AccountLogin(
    val account: String,
    val password: String,
    val uuid: String,
    val code: String
) : LoginEvent() {
    /**
     * Folds the four field hashes with multiplier 31 in declaration order, so swapping two field
     * values generally changes the result.
     */
    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "Login(account=$account, password=$password, uuid=$uuid, code=$code)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLogin) return false

        if (account != other.account) return false
        if (password != other.password) return false
        if (uuid != other.uuid) return false
        if (code != other.code) return false

        return true
    }
}
