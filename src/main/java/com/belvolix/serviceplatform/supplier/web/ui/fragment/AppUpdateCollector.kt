/*
 * Shows an app-update dialog for each non-null update info that reaches this flow collector. The
 * dialog goes into the given fragment's child fragment manager and receives the update info and
 * the force-update flag.
 */
package com.belvolix.serviceplatform.supplier.web.ui.fragment

import com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog.AppUpdateDialog
import com.belvolix.serviceplatform.supplier.web.viewmodel.AppUpdateDialogInfo
import extensions.show
import kotlinx.coroutines.flow.FlowCollector

class AppUpdateCollector(private val fragment: X5WebFragment) : FlowCollector<AppUpdateDialogInfo?> {
    override suspend fun emit(value: AppUpdateDialogInfo?) {
        // A null emission shows nothing.
        if (value is AppUpdateDialogInfo) {
            AppUpdateDialog(
                value.appUpdateInfo,
                value.forceUpdate
            ).apply {
                this.dismissCallback = { }
            }.show(fragment.childFragmentManager)
        }
    }
}
