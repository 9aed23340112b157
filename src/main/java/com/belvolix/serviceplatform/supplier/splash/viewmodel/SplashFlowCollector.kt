/*
 * Turns an unwrapped splash response into the next splash step. With type 0 the value is
 * app-update info, which yields an update dialog event or navigation to login. With any other type
 * it is a privacy policy config, which either starts SDK initialisation or asks for the policy
 * dialog. All events go through the view model's eventChannel, and the privacy check compares
 * against a JSON copy stored under privacy_policy.
 */
package com.belvolix.serviceplatform.supplier.splash.viewmodel

import net.ralmero.AppUpdateTypeResolver
import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.belvolix.serviceplatform.supplier.commonsdk.util.AppUpdateTypeEnum
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import storage.AppSettings

/**
 * 启动页数据接收类
 * type为0时处理更新信息，其他值时处理隐私协议配置
 */
class SplashFlowCollector(val viewModel: SplashViewModel, val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (type == 0) {
            // A null value casts fine, but a non-null value of another type throws
            // ClassCastException.
            val appUpdateInfo = value as AppUpdateInfo?
            if (appUpdateInfo == null) {
                viewModel.eventChannel.send(NavigateToLogin.INSTANCE)
                return
            }
            val updateEnum = AppUpdateTypeResolver.resolve(appUpdateInfo)
            if (updateEnum == AppUpdateTypeEnum.UPDATE_TYPE_FORCE) {
                // 强更
                viewModel.eventChannel.send(ShowAppUpdateDialog(appUpdateInfo, true))
            } else if (updateEnum == AppUpdateTypeEnum.UPDATE_TYPE_NORMAL) {
                // 普更
                viewModel.eventChannel.send(ShowAppUpdateDialog(appUpdateInfo, false))
            } else {
                // Any other resolved type skips the dialog and goes to login.
                viewModel.eventChannel.send(NavigateToLogin.INSTANCE)
            }
            return
        }

        // Every non-zero type lands here.
        val privacyConfig = value as PrivacyPolicyConfig?
        if (privacyConfig == null) {
            viewModel.initSdks()
            return
        }
        val appSettings = AppSettings.getInstance()
        val localPrivacyConfigStr = appSettings.getString("privacy_policy")
        val localPrivacyConfig =
            Gson().fromJson<PrivacyPolicyConfig>(localPrivacyConfigStr, PrivacyPolicyConfig::class.java)
        // No stored policy yet (null) counts as an older version.
        if (localPrivacyConfig?.version == privacyConfig.version) {
            // 版本一致，继续初始化各种SDK
            viewModel.initSdks()
            // A matching version skips the dialog entirely.
            return
        }
        // 展示新版本协议; it is stored when the user agrees (SplashEventCollector)
        viewModel.eventChannel.send(ShowPrivacyDialog(privacyConfig))
    }

}
