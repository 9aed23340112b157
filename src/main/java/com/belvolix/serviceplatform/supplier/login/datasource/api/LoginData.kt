/*
 * Login result with a token, a url and a password-update flag.
 */
package com.belvolix.serviceplatform.supplier.login.datasource.api

import androidx.annotation.Keep

/**
 * 登录数据源
 */
@Keep
data class LoginData(val token: String, val url: String , val updatePwd: String) {

    /**
     * Only the exact string "1" asks for a password update.
     */
    fun isNeedUpdatePwd(): Boolean {
        return  "1" == updatePwd
    }
}
