/*
 * Handles clicks on the password login screen, with the mode picking one action. Modes 0, 1 and 4
 * go back, open registration or open forgot password. Mode 2 toggles password visibility and mode
 * 3 starts login through the fragment. Any other mode asks the view model for a new captcha. Only
 * the visibility toggle keeps state, in the fragment's passwordVisible field.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.viewmodel.GetCaptcha

/**
 * 密碼登入點擊事件
 */
class PasswordLoginClickListener constructor(
    val fragment: PasswordLoginFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.findNavController().popBackStack()
            }

            1 -> {
                fragment.findNavController()
                    .navigate(R.id.login_action_passwordloginfragment_to_registerfragment)
            }

            2 -> {
                // The flag is flipped first, and the clicked view's selected state and the field's
                // transformation both follow its new value.
                fragment.passwordVisible = !fragment.passwordVisible
                v!!.isSelected = fragment.passwordVisible
                if (fragment.passwordVisible) {
                    fragment.binding.etPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    fragment.binding.etPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // The cursor is placed after the last character, for example at 8 for an
                // eight-character password, so typing continues at the end after the toggle.
                val selection: Int = fragment.binding.etPassword.text.length
                fragment.binding.etPassword.setSelection(selection)
            }

            3 -> {
                fragment.doLogin()
            }

            4 -> {
                fragment.findNavController()
                    .navigate(R.id.login_action_passwordloginfragment_to_forgetpasswordfragment)
            }

            else -> {
                fragment.viewModel.onEvent(GetCaptcha())
            }
        }
    }
}
