/*
 * Sends a password reset request and reports its progress through resultFlow. resetPwd builds a
 * cold flow that encrypts the password with AppUtils.rsaEncrypt and then calls
 * loginApi.resetPassword. It brackets the call with RegisterLoadingState(true) and
 * RegisterLoadingState(false) on resultChannel, passes the response through ResetPasswordEmitter,
 * and collects it with LoginStateCollector.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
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
import app.security.AppUtils
import com.belvolix.serviceplatform.supplier.login.ui.fragment.LoginStateCollector
import util.ErrorMessages

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(private val holder: ApiServices) :
    ViewModel() {
    /**
     * The channel is buffered, so states sent while no collector is active wait in the buffer;
     * receiveAsFlow hands each value to one collector only.
     */
    val resultChannel = Channel<Any>(Channel.BUFFERED)
    val resultFlow = resultChannel.receiveAsFlow()

    fun resetPwd(params: ResetPwdParams) {
        val mobile = params.mobile
        val password = params.pwd
        // Runs in viewModelScope, so an unfinished request is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val result = flow {
                val api = holder.loginApi
                emit(api.resetPassword(mobile, AppUtils.rsaEncrypt(password)))
            }.onStart {
                // onStart runs before the request block, so observers see loading begin first.
                resultChannel.send(RegisterLoadingState(true))
            }.transform {
                ResetPasswordEmitter<Any?>(this).emit(it)
            }.onCompletion {
                resultChannel.send(RegisterLoadingState(false))
            }.catch {
                // catch comes after onCompletion, so the loading-false state is still sent on
                // failure. Errors go to ErrorMessages and never reach resultFlow.
                ToastUtils.showShort(ErrorMessages.messageOf(it))
            }
            // A successful reset sends the idle state (LoginStateCollector mode 6).
            result.collect(LoginStateCollector(this@ResetPasswordViewModel, 6))
        }
    }
}
