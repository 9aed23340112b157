package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * 支付宝URL
 */
@Keep
data class AliPayParams (
    val codeUrl: String? = null
)
