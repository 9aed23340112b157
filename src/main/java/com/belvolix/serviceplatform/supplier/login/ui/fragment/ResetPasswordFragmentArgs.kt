/*
 * Holds the reset-password screen's navigation arguments, a single required mobile string, and
 * rebuilds them from a Bundle. A missing or null value fails at once instead of producing an
 * object.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ResetPasswordFragment.
 */
public data class ResetPasswordFragmentArgs(
  public val mobile: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
      // Lets the bundle unmarshal its contents with this class's loader.
      bundle.setClassLoader(ResetPasswordFragmentArgs::class.java.classLoader)
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      return ResetPasswordFragmentArgs(__mobile)
    }
  }
}
