/*
 * Turns the register screen's two actions into network calls and reports their progress as events
 * on a buffered channel. dispatch launches one coroutine per action; each wraps its API call in a
 * cold flow that sends loading-on before the call and loading-off once it ends. Results pass
 * through an emitter to RegisterViewModelCollector with a mode number, and errors become a short
 * toast. The screen observes eventFlow.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.LoginApi
import app.security.AppUtils
import app.util.ApiServices
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import util.ErrorMessages

@HiltViewModel class RegisterViewModel @Inject constructor(
    private val repository: ApiServices
) : ViewModel() {
    // 界面事件通道
    @JvmField
    val events = Channel<SmsCodeVerifyUiState>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, so two collectors would split events
     * rather than each see all; events sent while nobody collects wait in the buffer.
     */
    val eventFlow = events.receiveAsFlow()

    /**
     * Each call starts its own coroutine, so two quick taps run both requests at once and their
     * loading events may interleave.
     */
    fun dispatch(action: RegisterAction) {
        when (action) {
            is SendSmsCode -> {
                viewModelScope.launch {
                    flow {
                        // The request runs only when the flow is collected, so its exceptions
                        // travel through onCompletion and then catch.
                        emit(repository.loginApi.sendSmsCode(action.mobile))
                    }
                        .onStart {
                            // send suspends if the buffer is full, delaying the request until the
                            // screen reads events.
                            events.send(SmsCodeVerifyLoadingState(true))
                        }
                        .transform { value ->
                            RegisterSmsCodeEmitter<Any?>(this).emit(value)
                        }
                        .onCompletion {
                            // onCompletion runs on success, error and cancellation, so loading is
                            // always cleared. On success it fires after collect.
                            events.send(SmsCodeVerifyLoadingState(false))
                        }
                        .catch { e ->
                            ToastUtils.showShort(ErrorMessages.messageOf(e))
                        }
                        // Code sent: the submit state starts the countdown.
                        .collect(RegisterViewModelCollector(this@RegisterViewModel, 1))
                }
            }

            is Register -> {
                viewModelScope.launch {
                    // Same pipeline as SendSmsCode; only the password is RSA-encrypted, while
                    // mobile and code go as given.
                    flow {
                        emit(
                            repository.loginApi.register(
                                action.mobile,
                                action.smsCode,
                                AppUtils.rsaEncrypt(action.password)
                            )
                        )
                    }.onStart {
                        events.send(SmsCodeVerifyLoadingState(true))
                    }.transform { value ->
                        RegisterAccountEmitter<Any?>(this).emit(value)
                    }.onCompletion {
                        // Placed before catch, so on failure it sends loading-off before the toast
                        // shows.
                        events.send(SmsCodeVerifyLoadingState(false))
                    }.catch { e ->
                        ToastUtils.showShort(ErrorMessages.messageOf(e))
                    }.collect(RegisterViewModelCollector(this@RegisterViewModel, 0)) // registered: message and back
                }
            }

            else -> {}
        }
    }

}

/** Base of the register screen's events (Register, SendSmsCode). */
abstract class RegisterAction
