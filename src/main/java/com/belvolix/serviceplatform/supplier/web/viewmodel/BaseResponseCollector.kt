/*
 * Unwraps backend responses before they reach a downstream collector: failures are thrown as
 * ServiceException, and successes forward only their data.
 */
package com.belvolix.serviceplatform.supplier.web.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 后台请求结果的处理
 */
class BaseResponseCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<BaseResponse<T>> {
    override suspend fun emit(response: BaseResponse<T>) {
        // Throwing here ends the collecting flow, so no later response is forwarded.
        if (!response.isSuccess) {
            throw ServiceException(response.code, response.msg)
        }
        @Suppress("UNCHECKED_CAST")
        downstream.emit(response.data as T)
    }
}
