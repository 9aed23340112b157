/*
 * Wraps another collector as a gate: successful responses are forwarded to it unchanged, and
 * unsuccessful ones never reach it.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

class BaseResponseCollector(private val downstream: FlowCollector<BaseResponse<*>>) : FlowCollector<BaseResponse<*>> {
    override suspend fun emit(value: BaseResponse<*>) {
        if (!value.isSuccess)
            // Throwing ends collection and carries the response's code and message upstream.
            throw ServiceException(value.code, value.msg)
        downstream.emit(value)
    }
}
