/*
 * Unwraps each upstream BaseResponse into its data for the wrapped collector, turning a failed
 * response or a missing data payload into a ServiceException that ends the flow.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解包 BaseResponse：失败或 data 为空时抛出 ServiceException，成功时向下游发送 data
 */
class AccountLoginEmitter<T>(
    @JvmField val collector: FlowCollector<T>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val baseResponse = value as BaseResponse<*>
        if (!baseResponse.isSuccess) {
            throw ServiceException(baseResponse.code, baseResponse.msg)
        }
        // Checked only after success, so a successful response without data still fails, with a
        // message but no code.
        if (baseResponse.data == null) {
            throw ServiceException(message = "登录失败")
        }
        collector.emit(baseResponse.data as T)
    }
}
