/*
 * Forwards the data of every successful upstream BaseResponse to the wrapped collector, and throws
 * a ServiceException with the response code and message when a response reports failure.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解包 BaseResponse：失败时抛出 ServiceException，成功时向下游发送 data
 */
class ResetPasswordEmitter<T>(@JvmField val collector: FlowCollector<T>) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any value that is not a BaseResponse, including null, makes this cast throw before the
        // success check.
        val baseResponse = value as BaseResponse<*>
        if (!baseResponse.isSuccess) {
            throw ServiceException(baseResponse.code, baseResponse.msg)
        }
        collector.emit(baseResponse.data as T)
    }
}
