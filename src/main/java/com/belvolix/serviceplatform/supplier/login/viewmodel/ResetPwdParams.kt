/*
 * Carries a mobile number and password for a reset; toString labels it ResetPwd.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

/**
 * 重置密码参数模型类
 */
data class ResetPwdParams(
    val mobile: String,
    val pwd: String
) {
    override fun toString(): String = "ResetPwd(mobile=$mobile, pwd=$pwd)"
}
