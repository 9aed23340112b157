package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * JsBridge回调错误错误返回
 */
@Keep
data class JsBridgeCallBackErrorData(
    var msg: String,
    private val code: Int = 1
)
