package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * 下载参数
 */
@Keep
data class DownloadParams(
    val name: String? = null,
    val url: String? = null
)
