/*
 * Navigation directions from the forgot-password screen to the reset-password screen, carrying the
 * mobile number as the single "mobile" string argument. Equality and hashing depend only on that
 * number.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belvolix.serviceplatform.supplier.login.R

public class ForgetPasswordToResetPasswordDirections(
  public val mobile: String,
) :
    NavDirections {
  override public val actionId: Int = R.id.login_action_forgetpasswordfragment_to_resetpasswordfragment
  /**
   * A new Bundle is built on every read, so no caller shares an instance with another.
   */
  override public val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("mobile", this.mobile)
      return result
    }
  public override fun toString(): String {
    return "LoginActionForgetpasswordfragmentToResetpasswordfragment(mobile=$mobile)"
  }
  public override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }

      if (other !is ForgetPasswordToResetPasswordDirections) {
          return false
      }
      if (mobile != other.mobile) {
          return false
      }
      return true
  }

  public override fun hashCode(): Int {
    return mobile.hashCode()
  }
}
