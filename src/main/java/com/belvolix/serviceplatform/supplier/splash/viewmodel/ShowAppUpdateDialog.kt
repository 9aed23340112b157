package com.belvolix.serviceplatform.supplier.splash.viewmodel

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo

/**
 * 更新弹框
 */
data class ShowAppUpdateDialog(val appUpdateInfo: AppUpdateInfo, val isForceUpdate: Boolean) : SplashEvent()
