package com.belvolix.serviceplatform.supplier.web.viewmodel

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo

/**
 * Event type of updateFlow; each buffered event reaches only one collector.
 */
data class ShowAppUpdateDialog(
    val appUpdateInfo: AppUpdateInfo,
    val isForceUpdate: Boolean
)
