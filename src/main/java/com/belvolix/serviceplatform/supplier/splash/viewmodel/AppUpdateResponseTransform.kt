/*
 * Checks each app-update BaseResponse: a failed one throws ServiceException with its code and msg,
 * and a successful one forwards only its data to upstream.
 */
package com.belvolix.serviceplatform.supplier.splash.viewmodel

import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.belvolix.serviceplatform.supplier.http.ServiceException
import kotlinx.coroutines.flow.FlowCollector

/**
 * AppUpdate 数据转换，处理code和msg等信息
 */
class AppUpdateResponseTransform(
    val upstream: FlowCollector<Any?>
) : FlowCollector<BaseResponse<*>> {
    override suspend fun emit(value: BaseResponse<*>) {
        if (!value.isSuccess) {
            // The exception propagates out of emit, so upstream receives nothing for this
            // response.
            throw ServiceException(value.code, value.msg)
        } else {
            // 剥离BaseResponse外包壳
            upstream.emit(value.data)
        }
    }

}
