package com.belvolix.serviceplatform.supplier.commonsdk.router

import androidx.annotation.Keep

/**
 * Android 路由
 */
@Keep
data class RouteData(
    val flag: String,
    val extra: RouteExtra?
)
