/*
 * Carries a required url and an optional title, which defaults to null.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.router

import androidx.annotation.Keep

@Keep
data class RouteExtra(
    val url: String,
    val title: String? = null,
)
