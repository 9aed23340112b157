/*
 * Turns each SplashEvent into a UI action on the bound activity: a privacy dialog, an app update
 * dialog, or direct navigation. Accepting the privacy dialog saves its config as JSON and asks the
 * view model to initialise SDKs. Declining it ends the whole process. The update dialog leads to
 * navigateToLogin only when its dismiss callback reports false. Any other event type is ignored.
 */
package com.belvolix.serviceplatform.supplier.splash.ui

import android.os.Process
import com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog.AppUpdateDialog
import com.belvolix.serviceplatform.supplier.splash.viewmodel.ShowAppUpdateDialog
import com.belvolix.serviceplatform.supplier.splash.viewmodel.ShowPrivacyDialog
import com.belvolix.serviceplatform.supplier.splash.viewmodel.NavigateToLogin
import com.belvolix.serviceplatform.supplier.splash.viewmodel.SplashEvent
import com.google.gson.Gson
import privacy.PrivacyDialogBuilder
import storage.AppSettings
import extensions.show
import kotlinx.coroutines.flow.FlowCollector

/**
 * 事件收集器
 */
internal class SplashEventCollector(private val activity: SplashActivity): FlowCollector<SplashEvent> {

    /**
     * Invoked once per event, in emission order, from the activity's lifecycleScope coroutine.
     */
    override suspend fun emit(value: SplashEvent) {
        if (value is ShowPrivacyDialog) {
            PrivacyDialogBuilder(activity, value.privacyConfig).run {
                onDialogClickListener = {
                    if (it) {
                        // Stores the exact config that was shown, serialised by Gson, under
                        // privacy_policy.
                        AppSettings.getInstance().putString("privacy_policy", Gson().toJson(value.privacyConfig))
                        activity.viewModel.initSdks()
                    } else {
                        activity.finish()
                        // Finishing alone would leave the process alive; killing it ends the app
                        // entirely.
                        Process.killProcess(Process.myPid())
                    }
                }
                show()
            }
        } else if (value is ShowAppUpdateDialog) {
            AppUpdateDialog(value.appUpdateInfo, value.isForceUpdate).run {
                dismissCallback = {
                    if (!it) {
                        SplashActivity.navigateToLogin(this@SplashEventCollector.activity)
                    }
                }
                // Qualified this is needed because inside run, this refers to the AppUpdateDialog.
                show(this@SplashEventCollector.activity.supportFragmentManager)
            }
        } else if (value is NavigateToLogin) {
            SplashActivity.navigateToLogin(activity)
        }
    }
}
