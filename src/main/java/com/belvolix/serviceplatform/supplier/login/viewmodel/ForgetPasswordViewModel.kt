/*
 * Runs the two network steps of a password reset, sending an SMS code and then verifying it, and
 * reports progress through a buffered event channel. dispatch picks a branch by action type. Each
 * branch launches a one-shot flow in viewModelScope that sends a loading-on state, passes the
 * response through a branch-specific emitter, sends loading-off and hands results to
 * ForgetPasswordCollector with a branch index.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ApiServices
import dagger.hilt.android.lifecycle.HiltViewModel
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
import ui.ForgetPasswordAction
import util.ErrorMessages

@HiltViewModel
class ForgetPasswordViewModel @Inject constructor(
    private val repository: ApiServices
) : ViewModel() {

    @JvmField
    val eventChannel = Channel<ForgetPasswordUiState>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each event to only one collector; events sent before anyone collects
     * wait in the buffer.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Any other action type is ignored.
     */
    fun dispatch(action: ForgetPasswordAction) {
        if (action is SendSmsCodeAction) {
            val mobile = action.mobile
            viewModelScope.launch {
                // onCompletion sits upstream of catch, so loading-off is sent on success and on
                // failure, before the toast.
                flow { 
                    emit(repository.loginApi.sendSmsCode(mobile)) 
                }
                .onStart { eventChannel.send(ForgetPasswordLoadingState(true)) }
                .transform { res -> ForgetPasswordSmsCodeEmitter<Any?>(this).emit(res) }
                .onCompletion { eventChannel.send(ForgetPasswordLoadingState(false)) }
                // Failures are only reported to the user, no event is sent
                .catch { ToastUtils.showShort(ErrorMessages.messageOf(it)) }
                .collect(ForgetPasswordCollector(this@ForgetPasswordViewModel, 0))
            }
        } else if (action is VerifySmsCodeAction) {
            val mobile = action.mobile
            val smsCode = action.smsCode
            // Same pipeline as the SMS branch, but it uses VerifySmsCodeEmitter and collector
            // index 1 instead of 0.
            viewModelScope.launch {
                flow { 
                    emit(repository.loginApi.verifySmsCode(mobile, smsCode)) 
                }
                .onStart { eventChannel.send(ForgetPasswordLoadingState(true)) }
                .transform { res -> VerifySmsCodeEmitter<Any?>(this).emit(res) }
                .onCompletion { eventChannel.send(ForgetPasswordLoadingState(false)) }
                .catch { ToastUtils.showShort(ErrorMessages.messageOf(it)) }
                .collect(ForgetPasswordCollector(this@ForgetPasswordViewModel, 1))
            }
        }
    }
}
