/*
 * Runs a 60-second SMS code countdown that ticks about once a second, with the mode choosing which
 * fragment owner is cast to. Modes 0 and 1 rewrite the get-code button text on each tick, then
 * re-enable the button with its original label on finish. Any other mode hides the resend button
 * and shows a countdown text while ticking, then swaps the two back on finish. The owner must be
 * the fragment that matches the mode, because every callback casts it.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import com.belvolix.serviceplatform.supplier.login.R

/**
 * 短信验证码倒计时
 */
class SmsCountDownTimer(val owner: Fragment, val mode: Int) :
    CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        when (mode) {
            0 -> {
                val fragment = owner as ForgetPasswordFragment
                fragment.binding.btnGetSmsCode.isEnabled = true
                fragment.binding.btnGetSmsCode.text = fragment.getString(R.string.login_btn_get_sms_code)
            }

            1 -> {
                val fragment = owner as RegisterFragment
                fragment.binding.btnGetSmsCode.isEnabled = true
                fragment.binding.btnGetSmsCode.text = fragment.getString(R.string.login_btn_get_sms_code)
            }

            else -> {
                val fragment = owner as SmsCodeVerifyFragment
                fragment.binding.btnResendSmsCode.visibility = View.VISIBLE
                fragment.binding.tvSmsCodeCountDown.visibility = View.GONE
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                val fragment = owner as ForgetPasswordFragment
                // Remaining time is floored to whole seconds, so 59,400 ms shows 59. A remainder
                // under one second gives 0 and leaves the previous text in place, which onFinish
                // then replaces.
                val second = millisUntilFinished / 1000
                if (second != 0L) {
                    fragment.binding.btnGetSmsCode.text =
                        fragment
                            .getString(R.string.login_sms_code_count_down, second)
                }
            }

            1 -> {
                val fragment = owner as RegisterFragment
                val second = millisUntilFinished / 1000
                if (second != 0L) {
                    fragment.binding.btnGetSmsCode.text =
                        fragment
                            .getString(R.string.login_sms_code_count_down, second)
                }
            }

            else -> {
                val fragment = owner as SmsCodeVerifyFragment
                // Visibility is set on every tick rather than once, so the countdown text
                // reappears whenever the timer is restarted after finishing.
                fragment.binding.btnResendSmsCode.visibility = View.GONE
                fragment.binding.tvSmsCodeCountDown.visibility = View.VISIBLE
                val second = millisUntilFinished / 1000
                if (second != 0L) {
                    fragment.binding.tvSmsCodeCountDown.text =
                        fragment
                            .getString(R.string.login_sms_code_count_down, second)
                }
            }
        }
    }
}
