/*
 * Requests an SMS verification code through the repository's api and reports progress as one-off
 * events. Each call launches its own flow in viewModelScope with these steps: loading on, request,
 * failure check, loading off, then a toast on error or the result handed to the collector.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import com.belvolix.serviceplatform.supplier.http.ServiceException
import com.belvolix.serviceplatform.supplier.login.ui.fragment.LoginStateCollector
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
import repository.LoginRepository
import util.ErrorMessages

/**
 * 短信验证码登录ViewModel
 */
@HiltViewModel
class SmsCodeLoginViewModel @Inject constructor(
    private val repository: LoginRepository
) : ViewModel() {
    // 单次事件，短信验证码发送加载、结果
    val eventChannel = Channel<ResetPasswordUiState>(Channel.BUFFERED)
    /**
     * All receivers share one stream, so each event reaches only one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    fun sendSmsCode(params: SendSmsCodeParams) {
        // Only the first component of params is used.
        val (mobile) = params
        viewModelScope.launch {
            flow {
                // The request runs only once the flow is collected, after onStart has sent the
                // loading event.
                emit(repository.api.sendSmsCode(mobile))
            }
                .onStart {
                    eventChannel.send(ResetPasswordLoadingState(true))
                }
                .transform { response ->
                    // An unsuccessful response is raised as an error for catch
                    if (!response.isSuccess)
                        throw ServiceException(response.code, response.msg)
                    emit(response)
                }
                .onCompletion {
                    // Runs on both success and failure, so loading is cleared before catch shows
                    // its toast.
                    eventChannel.send(ResetPasswordLoadingState(false))
                }
                .catch {
                    // Catches failures from the steps above it, including the request itself, but
                    // not from the collector below.
                    ToastUtils.showShort(ErrorMessages.messageOf(it))
                }
                .collect(LoginStateCollector(this@SmsCodeLoginViewModel, 7))
        }
    }
}
