/*
 * Holds the required, non-null "mobile" navigation argument and rebuilds it from a Bundle. A
 * missing key or a null value is rejected with IllegalArgumentException.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class SmsCodeVerifyFragmentArgs(
    val mobile: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmsCodeVerifyFragmentArgs {
            bundle.setClassLoader(SmsCodeVerifyFragmentArgs::class.java.classLoader)
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return SmsCodeVerifyFragmentArgs(__mobile)
        }
    }
}
