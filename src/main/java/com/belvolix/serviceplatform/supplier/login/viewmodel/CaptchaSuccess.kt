/*
 * A password-login UI state wrapping a captcha response; equals and hashCode delegate entirely to
 * that response, so two states are equal only when their responses are equal.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse

class CaptchaSuccess(
    val captchaData: BaseResponse<*>
) : PasswordLoginUiState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptchaSuccess) return false

        if (captchaData != other.captchaData) return false

        return true
    }
    override fun hashCode(): Int {
        return captchaData.hashCode()
    }

    override fun toString(): String {
        return "CaptchaSuccess(captchaData=$captchaData)"
    }
}
