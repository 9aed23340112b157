/*
 * Describes navigation from SMS code login to the verify screen, carrying the mobile number as the
 * "mobile" argument under a fixed action id.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolix.serviceplatform.supplier.login.R

class SmsCodeLoginToVerifyDirections(
    val mobile: String
) : NavDirections {
    override val actionId: Int =
        R.id.login_action_smscodeloginfragment_to_smscodeverifyfragment
    /**
     * Builds a new Bundle on every read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("mobile", this.mobile)
            return result
        }

    override fun toString(): String =
        "LoginActionSmscodeloginfragmentToSmscodeverifyfragment(mobile=$mobile)"

    /**
     * Two directions are equal exactly when their mobile strings are equal, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsCodeLoginToVerifyDirections) return false
        if (mobile != other.mobile) return false
        return true
    }

    override fun hashCode(): Int = mobile.hashCode()
}
