package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * JsBridge回调成功返回
 */
@Keep
data class JsBridgeCallBackSuccessData<T>(
    var data: T? = null,
    var msg: String = "成功",
    private val code: Int = 0
)
