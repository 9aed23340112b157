/*
 * A login event carrying username, password, uuid and code; equals compares all four fields in
 * order and stops at the first mismatch.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import common.LoginEvent

class ManagerLogin(
    val username: String,
    val password: String,
    val uuid: String,
    val code: String
) : LoginEvent() {
    /**
     * Combines the field hashes as ((h(username)·31 + h(password))·31 + h(uuid))·31 + h(code),
     * which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManagerLogin(username=$username, password=$password, uuid=$uuid, code=$code)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagerLogin) return false

        if (username != other.username) return false
        if (password != other.password) return false
        if (uuid != other.uuid) return false
        if (code != other.code) return false

        return true
    }
}
