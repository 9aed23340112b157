/*
 * Unwraps a login response and passes only its payload to the wrapped collector, turning failures
 * into exceptions.
 */
package com.belvolix.serviceplatform.supplier.login.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import com.belvolix.serviceplatform.supplier.login.datasource.api.LoginData
import kotlinx.coroutines.flow.FlowCollector

class LoginResponseFilter(private val upstream: FlowCollector<LoginData>) :
    FlowCollector<BaseResponse<LoginData>> {
    override suspend fun emit(value: BaseResponse<LoginData>) {
        // An unsuccessful response throws with the server's own code and message.
        if (!value.isSuccess) {
            throw ServiceException(value.code, value.msg)
        }
        // A successful response with null data also throws, so upstream only ever receives
        // non-null LoginData.
        val data = value.data ?: throw ServiceException(message = "登录失败")
        upstream.emit(data)
    }
}
