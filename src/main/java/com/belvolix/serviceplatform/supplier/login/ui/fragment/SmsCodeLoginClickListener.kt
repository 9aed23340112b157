/*
 * Handles clicks on the SMS code login screen. Type 0 validates the mobile number and requests a
 * code, types 1 and 2 navigate to the password login and register destinations, and any other type
 * clears the number field. Requesting a code is gated on the policy checkbox, with a privacy
 * dialog shown instead when it is unchecked. All branches read the fragment's binding or nav
 * controller at click time.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.R as AppCompatR
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.SendSmsCodeParams
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import privacy.PrivacyDialog

/**
 * Click handler for the SMS code login screen; [type] selects the action:
 * 0 = send SMS code, 1 = go to password login, 2 = go to register, anything else = clear mobile.
 */
class SmsCodeLoginClickListener(
    val fragment: SmsCodeLoginFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Keyboard hiding is best effort and its exceptions are only printed, so validation
            // always proceeds.
            0 -> {
                try {
                    var view: View = fragment.requireView()
                    var context: Context = fragment.requireContext()
                    var imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    var view: View = fragment.requireView()
                    var context: Context = fragment.requireContext()
                    var imm: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Throws NullPointerException if the binding is null.
                val dataBinding = fragment.binding!!
                val mobile = dataBinding.etMobile.text.toString().trim()
                when {
                    mobile.isNotEmpty() -> {
                        when {
                            // After trimming, anything but exactly 11 characters is rejected; a
                            // 10-digit entry shows the mobile error toast.
                            mobile.length != 11 -> {
                                ToastUtils.showShort(R.string.login_et_mobile_error)
                            }
                            else -> {
                                // When the box is unchecked, no code is requested here;
                                // PrivacyAgreedCallback receives the dialog's result.
                                if (!dataBinding.cbPolicy.isChecked) {
                                    val context = fragment.requireContext()
                                    val dialog = PrivacyDialog(context, AppCompatR.style.Theme_AppCompat_Dialog)
                                    dialog.onResult = PrivacyAgreedCallback(fragment)
                                    dialog.show()
                                } else {
                                    val viewModel = fragment.viewModel
                                    // Calls the view model method directly, not through a
                                    // dispatched event.
                                    viewModel.sendSmsCode(SendSmsCodeParams(mobile))
                                }
                            }
                        }
                    }
                    else -> ToastUtils.showShort(R.string.login_et_mobile_hint)
                }
            }
            // Both navigations use fixed action ids from the login navigation graph and pass no
            // arguments.
            1 -> {
                fragment.findNavController()
                    .navigate(R.id.login_action_smscodeloginfragment_to_passwordloginfragment)
            }
            2 -> {
                fragment.findNavController().navigate(R.id.login_action_smscodeloginfragment_to_registerfragment)
            }
            else -> {
                // Setting the text to empty also fires any TextWatcher on the field.
                val dataBinding = fragment.binding!!
                dataBinding.etMobile.setText("")
            }
        }
    }
}
