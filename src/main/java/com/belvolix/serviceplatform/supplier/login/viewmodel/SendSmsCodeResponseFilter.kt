/*
 * Checks an SMS-send response and forwards its string payload to the wrapped collector.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

class SendSmsCodeResponseFilter(private val upstream: FlowCollector<String>) : FlowCollector<BaseResponse<String>> {
    override suspend fun emit(value: BaseResponse<String>) {
        if (!value.isSuccess) {
            throw ServiceException(value.code, value.msg)
        }
        // A null payload is passed on as an empty string, so a successful response never fails for
        // missing data.
        upstream.emit(value.data.orEmpty())
    }
}
