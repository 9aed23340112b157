package com.belvolix.serviceplatform.supplier.web.viewmodel

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo

/**
 * Event type of WebViewModel.updateChannel: the update info and whether the update is forced.
 */
data class AppUpdateDialogInfo(
    val appUpdateInfo: AppUpdateInfo,
    val forceUpdate: Boolean
)
