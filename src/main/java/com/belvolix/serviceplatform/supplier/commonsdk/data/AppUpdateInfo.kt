/*
 * Carries the details of an app update: the offered and minimum versions, the download link, the
 * signature and MD5 checks, whether to use the system browser, and an optional list of versions
 * that must update.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.data

import androidx.annotation.Keep

@Keep
data class AppUpdateInfo(
    val updateVersion: String,
    val minVersion: String,
    val downloadUrl: String,
    val updateDescription: String,
    val signature: String,
    val apkMD5: String,
    val downloadWithSystemBrowser: Boolean,
    // 强制更新版本列表
    val forceUpdateVersions: List<String>? = null
)
