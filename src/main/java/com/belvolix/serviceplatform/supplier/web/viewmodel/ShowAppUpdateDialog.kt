package com.belvolix.serviceplatform.supplier.web.viewmodel

/**
 * Event type of updateFlow; each buffered event reaches only one collector.
 * The same event as AppUpdateDialogInfo (appUpdateInfo, forceUpdate), so one type serves both names.
 */
typealias ShowAppUpdateDialog = AppUpdateDialogInfo
