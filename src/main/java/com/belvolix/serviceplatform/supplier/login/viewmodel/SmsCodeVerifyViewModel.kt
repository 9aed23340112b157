/*
 * Handles the verify screen's code-login and code-resend events, each in its own coroutine in the
 * ViewModel scope. Each coroutine wraps one api call in a flow and sends a loading-on state before
 * the call and a loading-off state after it through the shared channel. The response goes through
 * a filter, exceptions become a toast, and the filtered values go to a collector built with this
 * ViewModel.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.LoginRepository
import event.SmsCodeVerifyViewEvent
import javax.inject.Inject
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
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
class SmsCodeVerifyViewModel @Inject constructor(
    val repository: LoginRepository,
) : ViewModel() {

    /**
     * Buffered, so the sends from the flow steps do not wait for a collector until the buffer
     * fills.
     */
    val events: Channel<SmsCodeLoginUiState> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each state to only one collector, so several observers would split the
     * values between them.
     */
    val eventFlow = events.receiveAsFlow()

    fun handleEvent(event: SmsCodeVerifyViewEvent) {
        when (event) {
            is SmsLogin -> {
                viewModelScope.launch {
                    flow {
                        emit(repository.api.login(event.mobile, smsCode = event.smsCode, loginType = "0", openId = "", unionId = ""))
                    }.onStart {
                        events.send(SmsCodeLoginLoadingState(true))
                    }.transform { response ->
                        LoginResponseFilter(this).emit(response)
                    }.onCompletion {
                        // Sits before catch, so loading is cleared whether the call succeeds or
                        // throws.
                        events.send(SmsCodeLoginLoadingState(false))
                    }.catch {
                        // catch only handles exceptions from the steps above it, not ones thrown
                        // by the collector.
                        ToastUtils.showShort(ErrorMessages.messageOf(it))
                    }.collect(SmsCodeVerifyCollector(this@SmsCodeVerifyViewModel))
                }
            }

            is ResendSmsCode -> {
                viewModelScope.launch {
                    flow {
                        emit(repository.api.sendSmsCode(event.mobile))
                    }.onStart {
                        events.send(SmsCodeLoginLoadingState(true))
                    }.transform { response ->
                        SendSmsCodeResponseFilter(this).emit(response)
                    }.onCompletion {
                        events.send(SmsCodeLoginLoadingState(false))
                    }.catch {
                        ToastUtils.showShort(ErrorMessages.messageOf(it))
                    }.collect(ResendSmsCodeFilterCollector(this@SmsCodeVerifyViewModel))
                }
            }

        }
    }

}
