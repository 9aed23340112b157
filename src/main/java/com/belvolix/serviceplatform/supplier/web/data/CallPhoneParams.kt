package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * 拨打电话
 */
@Keep
data class CallPhoneParams(
    val phone: String? = null,
    val sceneDesc: String? = null// 场景描述
)
