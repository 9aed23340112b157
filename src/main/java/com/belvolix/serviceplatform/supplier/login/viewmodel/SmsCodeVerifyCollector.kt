/*
 * Collectors at the end of the SMS verification flows, each turning an emitted value into a UI
 * state sent on the view model's events channel.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import kotlinx.coroutines.flow.FlowCollector

class SmsCodeVerifyCollector(private val viewModel: SmsCodeVerifyViewModel) :
    FlowCollector<LoginData> {
    override suspend fun emit(value: LoginData) {
        // send suspends until the channel accepts the state.
        viewModel.events.send(
            LoginSuccessEvent(value)
        )
    }
}

class ResendSmsCodeFilterCollector(private val viewModel: SmsCodeVerifyViewModel) :
    FlowCollector<String> {
    /**
     * The resend result string is ignored; only an idle state is sent.
     */
    override suspend fun emit(value: String) {
        viewModel.events.send(
            SmsCodeLoginIdleState.INSTANCE
        )
    }
}
