/*
 * Routes values emitted by flows to login screens or view models, with the integer mode fixing
 * both the expected value type and what target is. Modes 0 to 5 cast target to a specific fragment
 * and react to UI states by navigating, starting SMS countdowns, toggling the loading dialog or
 * starting a login session. Modes 6 and 7 push a fixed state into a view model channel, and mode 8
 * turns app update info into a dialog request or a toast. Any other mode forwards the value
 * unchanged into a SendChannel. Casts are unchecked, so a mismatched mode, target or value throws
 * out of emit into the collecting coroutine.
 */
package com.belvolix.serviceplatform.supplier.login.ui.fragment

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.navigation.fragment.findNavController
import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.user.LoginType
import com.belvolix.serviceplatform.supplier.login.R
import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordIdleState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordSubmitState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ForgetPasswordUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.LoginSuccessEvent
import com.belvolix.serviceplatform.supplier.login.viewmodel.ManagerLoginSuccess
import com.belvolix.serviceplatform.supplier.login.viewmodel.PasswordLoginLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.PasswordLoginUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterIdleState
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.RegisterUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordIdleState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.ResetPasswordViewModel
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginIdleState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeLoginViewModel
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifyIdleState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifyLoadingState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifySubmitState
import com.belvolix.serviceplatform.supplier.login.viewmodel.SmsCodeVerifyUiState
import com.belvolix.serviceplatform.supplier.login.viewmodel.CaptchaSuccess
import com.belvolix.serviceplatform.supplier.login.viewmodel.LoginSuccess
import com.belvolix.serviceplatform.supplier.web.viewmodel.AppUpdateDialogInfo
import com.belvolix.serviceplatform.supplier.web.viewmodel.WebViewModel
import app.security.AppUtils
import net.ralmero.AppUpdateTypeResolver
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 登录页面状态收集
 */
class LoginStateCollector(
    val target: Any,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as ForgetPasswordUiState
                val fragment = target as ForgetPasswordFragment
                // The mobile number comes from the text field at the moment of emission, not from
                // the state.
                if (state is ForgetPasswordSubmitState) {
                    val mobile = fragment.binding.etMobile.text.toString()
                    fragment.findNavController()
                        .navigate(ForgetPasswordToResetPasswordDirections(mobile))
                } else if (state is ForgetPasswordIdleState) {
                    // The button stays disabled until the mode-0 SmsCountDownTimer re-enables it
                    // in onFinish, about 60 seconds later. The timer is created once and stored on
                    // the fragment, so later emissions reuse the same instance.
                    fragment.binding.btnGetSmsCode.isEnabled = false
                    if (fragment.countDownTimer == null) {
                        fragment.countDownTimer = SmsCountDownTimer(fragment, 0).apply {
                            start()
                        }
                    }
                    fragment.countDownTimer?.start()
                } else if (state is ForgetPasswordLoadingState) {
                    // Every fragment mode follows this pattern for its loading state: isShow true
                    // shows the fragment's loading dialog and false dismisses it.
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            1 -> {
                val state = value as PasswordLoginUiState
                val fragment = target as PasswordLoginFragment
                if (state is LoginSuccess) {
                    // The login type comes from the fragment here, whereas mode 5 always passes
                    // LoginType.Phone.
                    AppUtils.startLoginSession(
                        fragment.activity,
                        state.loginData,
                        fragment.loginType
                    )
                } else if (state is CaptchaSuccess) {
                    // The uuid is stored before decoding, so it is kept even if the image fails.
                    // The image arrives as Base64 text. Malformed Base64 makes decode throw, which
                    // is printed and leaves the old image. Bytes that are not an image make
                    // decodeByteArray return null, which clears the view.
                    try {
                        fragment.captchaCode = state.captchaData.uuid
                        val bytes = Base64.decode(state.captchaData.img, Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        fragment.binding.ivCaptchaImage.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (state is ManagerLoginSuccess) {
                    // Manager results are wrapped into LoginData from the access token and url,
                    // with a fixed third argument "0", so they reach the same session start as a
                    // normal login.
                    val loginData = LoginData(
                        state.managerData.access_token,
                        state.managerData.url,
                        "0"
                    )
                    AppUtils.startLoginSession(
                        fragment.activity,
                        loginData,
                        fragment.loginType
                    )
                } else if (state is PasswordLoginLoadingState) {
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            2 -> {
                val state = value as SmsCodeVerifyUiState
                val fragment = target as RegisterFragment
                // On SmsCodeVerifyIdleState the register screen shows a success toast and pops
                // itself off the back stack.
                if (state is SmsCodeVerifyIdleState) {
                    ToastUtils.showShort(R.string.login_register_success)
                    fragment.findNavController().popBackStack()
                } else if (state is SmsCodeVerifySubmitState) {
                    // This branch follows the same countdown pattern as mode 0, using the mode-1
                    // timer on RegisterFragment.
                    fragment.binding.btnGetSmsCode.isEnabled = false
                    if (fragment.countDownTimer == null) {
                        fragment.countDownTimer = SmsCountDownTimer(fragment, 1).apply {
                            start()
                        }
                    }
                    fragment.countDownTimer?.start()
                } else if (state is SmsCodeVerifyLoadingState) {
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            3 -> {
                val state = value as RegisterUiState
                val fragment = target as ResetPasswordFragment
                if (state is RegisterIdleState) {
                    ToastUtils.showShort(R.string.login_reset_password_success)
                    // With inclusive set to false, every destination above passwordLoginFragment
                    // is popped, which leaves the password login screen on top.
                    fragment.findNavController().popBackStack(R.id.passwordLoginFragment, false)
                } else if (state is RegisterLoadingState) {
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            4 -> {
                val state = value as ResetPasswordUiState
                val fragment = target as SmsCodeLoginFragment
                if (state is ResetPasswordIdleState) {
                    // The mobile number is trimmed before it is passed to the verify screen, while
                    // mode 0 passes the raw text.
                    val mobile = fragment.binding.etMobile.text.toString().trim()
                    fragment.findNavController()
                        .navigate(SmsCodeLoginToVerifyDirections(mobile))
                } else if (state is ResetPasswordLoadingState) {
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            5 -> {
                val state = value as SmsCodeLoginUiState
                val fragment = target as SmsCodeVerifyFragment
                if (state is LoginSuccessEvent) {
                    AppUtils.startLoginSession(
                        fragment.activity,
                        state.loginData,
                        LoginType.Phone
                    )
                } else if (state is SmsCodeLoginIdleState) {
                    // Only an already stored timer is restarted here. While countDownTimer is
                    // null, this state does nothing.
                    fragment.countDownTimer?.start()
                } else if (state is SmsCodeLoginLoadingState) {
                    if (state.isShow) {
                        fragment.loadingDialog.show()
                    } else {
                        fragment.loadingDialog.dismiss()
                    }
                }
            }

            // The emitted value is ignored. Each emission sends the same
            // RegisterIdleState.INSTANCE into resultChannel, and send suspends while the channel
            // cannot accept it.
            6 -> {
                (target as ResetPasswordViewModel).resultChannel.send(RegisterIdleState.INSTANCE)
            }

            // As in mode 6, the value is ignored and a fixed instance is sent for every emission.
            7 -> {
                (target as SmsCodeLoginViewModel).eventChannel.send(ResetPasswordIdleState.INSTANCE)
            }

            8 -> {
                // A null update info shows a short toast and sends nothing to the channel.
                val info = value as AppUpdateInfo?
                if (info == null) {
                    ToastUtils.showShort("版本信息为空")
                } else {
                    val updateType = AppUpdateTypeResolver.resolve(info)
                    val webViewModel = target as WebViewModel
                    // The branch depends on the enum's ordinal. Ordinal 2 sends a dialog request
                    // with true, ordinal 1 sends one with false, and any other ordinal shows a
                    // toast. Reordering that enum's constants would change which branch runs.
                    when (updateType.ordinal) {
                        2 -> {
                            webViewModel.updateChannel.send(
                                AppUpdateDialogInfo(info, true)
                            )
                        }

                        1 -> {
                            webViewModel.updateChannel.send(
                                AppUpdateDialogInfo(info, false)
                            )
                        }

                        else -> {
                            ToastUtils.showShort("已是最新版本")
                        }
                    }
                }
            }

            else -> {
                (target as SendChannel<Any?>).send(value)
            }
        }
    }
}
