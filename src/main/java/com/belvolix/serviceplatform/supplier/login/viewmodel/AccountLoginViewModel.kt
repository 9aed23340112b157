/*
 * Runs one of three login requests for each event it receives, and reports loading state to the
 * screen through a shared buffered channel. Each request is wrapped in a cold flow. The flow sends
 * loading-on before the request and loading-off after it, passes the raw response through an
 * emitter in `transform`, and turns any upstream exception into a short toast. Results go to a
 * `LoginResultCollector`, which gets this view model and a number that differs for each branch.
 * `events` reads the channel with `receiveAsFlow`, so each state reaches only one collector.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.security.AppUtils
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import common.LoginEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.ApiServices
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

@HiltViewModel
class AccountLoginViewModel @Inject constructor(private val repository: ApiServices) : ViewModel() {

    /**
     * Buffered, so a `send` from `onStart` or `onCompletion` does not suspend the request while
     * nothing is collecting, as long as the default buffer capacity is not full.
     */
    val eventChannel = Channel<PasswordLoginUiState>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    fun onEvent(event: LoginEvent) {
        when (event) {
            is AccountLogin -> {
                val phone = event.account
                val password = event.password
                val uuid = event.uuid
                val code = event.code
                viewModelScope.launch {
                    // The flow is cold, so the request starts only when `collect` runs below,
                    // after `onStart` has already sent loading-on.
                    flow {
                        val apiService = repository.loginApi
                        // The password goes through `AppUtils.rsaEncrypt` before it is sent, and
                        // `loginType` is fixed at "1" for this branch.
                        emit(
                            apiService.login(
                                username = phone,
                                password = AppUtils.rsaEncrypt(password),
                                loginType = "1",
                                uuid = uuid,
                                code = code,
                            )
                        )
                    }
                        .onStart {
                            eventChannel.send(PasswordLoginLoadingState(true))
                        }
                        .transform { value ->
                            AccountLoginEmitter<Any?>(this).emit(value)
                        }
                        .onCompletion {
                            eventChannel.send(PasswordLoginLoadingState(false))
                        }
                        .catch {
                            ToastUtils.showShort(ErrorMessages.messageOf(it))
                        }
                        .collect(LoginResultCollector(this@AccountLoginViewModel, 1))
                }
            }

            is ManagerLogin -> {
                val username = event.username
                val password = event.password
                val uuid = event.uuid
                val code = event.code
                viewModelScope.launch {
                    flow {
                        val apiService = repository.loginApi
                        // The password is passed to `managerLogin` exactly as it arrived in the
                        // event, with no `loginType` argument.
                        emit(
                            apiService.managerLogin(
                                username = username,
                                password = password,
                                uuid = uuid,
                                code = code
                            )
                        )
                    }
                        .onStart {
                            eventChannel.send(PasswordLoginLoadingState(true))
                        }
                        .transform { value ->
                            ManagerLoginEmitter<Any?>(this).emit(value)
                        }
                        .onCompletion {
                            eventChannel.send(PasswordLoginLoadingState(false))
                        }
                        .catch {
                            ToastUtils.showShort(ErrorMessages.messageOf(it))
                        }
                        .collect(LoginResultCollector(this@AccountLoginViewModel, 2))
                }
            }

            is GetCaptcha -> {
                viewModelScope.launch {
                    // The captcha request takes no input from the event. Apart from that it
                    // follows the same loading, transform and toast sequence as the two login
                    // branches.
                    flow {
                        val apiService = repository.loginApi
                        emit(
                            apiService.getCaptcha()
                        )
                    }
                        .onStart {
                            eventChannel.send(PasswordLoginLoadingState(true))
                        }
                        .transform { value ->
                            BaseResponseCollector(this).emit(value)
                        }
                        .onCompletion {
                            eventChannel.send(PasswordLoginLoadingState(false))
                        }
                        .catch {
                            ToastUtils.showShort(ErrorMessages.messageOf(it))
                        }
                        .collect(LoginResultCollector(this@AccountLoginViewModel, 0))
                }
            }
        }
    }
}
