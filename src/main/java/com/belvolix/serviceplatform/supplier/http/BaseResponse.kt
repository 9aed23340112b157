/*
 * Generic server reply holding a code, a message, optional data and two extra strings.
 */
package com.belvolix.serviceplatform.supplier.http

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    // 状态码 200 成功
    var code: Int = 1,
    // 返回信息
    var msg: String = "未知错误",
    // 返回数据
    var data: T? = null,
    var img: String = "",
    var uuid: String = ""
) {
    /**
     * Only 200 succeeds, so the default code 1 reads as failure.
     */
    val isSuccess: Boolean
        get() = 200 == code
}
