/*
 * Turns each collected value into one login event on the view model's event channel, casting it to
 * the type its kind expects.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import com.belvolix.serviceplatform.supplier.login.datasource.api.ManagerData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards results to the view model's event channel; [kind] selects which result is collected.
 */
class LoginResultCollector(
    private val viewModel: AccountLoginViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs a BaseResponse; any other type throws ClassCastException.
                val response = value as BaseResponse<*>
                viewModel.eventChannel.send(CaptchaSuccess(response))
            }
            1 -> {
                // A null value passes this cast but then fails at the !! below.
                val data = value as LoginData?
                viewModel.eventChannel.send(LoginSuccess(data!!))
            }
            else -> {
                // Every kind other than 0 and 1, such as 2 or -1, lands here.
                val data = value as ManagerData?
                viewModel.eventChannel.send(ManagerLoginSuccess(data!!))
            }
        }
    }
}
