/*
 * Shows the splash layout and forwards every event from SplashViewModel's flow to a
 * SplashEventCollector bound to this activity. The companion's navigateToLogin decides where the
 * splash ends. A logged-in user opens the configured target web page. Otherwise a LoginService is
 * looked up once through ServiceLoader and cached on Router, and the login screen opens only if
 * one was found. Every branch then writes the first_install flag and finishes the activity, so it
 * must be the last call made on the splash screen.
 */
package com.belvolix.serviceplatform.supplier.splash.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import storage.AppSettings
import app.security.AppConfig
import com.belvolix.serviceplatform.supplier.login.ui.LoginMainActivity
import com.belvolix.serviceplatform.supplier.splash.databinding.SplashActivityBinding
import com.belvolix.serviceplatform.supplier.splash.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.ServiceLoader
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.launch
import service.LoginService

/**
 * 闪屏界面
 */
@AndroidEntryPoint
class SplashActivity: Hilt_SplashActivity() {

    /**
     * Lazily resolved on first access; left public because SplashEventCollector calls initSdks on
     * it.
     */
    val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = SplashActivityBinding.inflate(layoutInflater).root
        setContentView(rootView)

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.eventFlow.collect(SplashEventCollector(this@SplashActivity))
        }
    }

    companion object {

        fun navigateToLogin(activity: SplashActivity) {
            if (AppConfig.instance().isLoggedIn) {
                Router.openWeb(activity, AppConfig.instance().target)
            } else {
                // 通过 ServiceLoader 查找登录服务实现
                if (Router.loginService == null) {
                    // iterator().next() throws when no provider is registered; the catch turns
                    // that into null, and only the first provider is ever used.
                    var loginService = try {
                        ServiceLoader.load(LoginService::class.java).iterator().next()
                    } catch (_: Exception) {
                        null
                    }
                    // Cached on Router so later calls skip the ServiceLoader lookup.
                    Router.loginService = loginService
                }
                if (Router.loginService == null) {
                    // No screen is opened here, yet the activity still finishes below.
                    ToastUtils.showShort("未找到登录服务")
                } else {
                    val intent = Intent(activity, LoginMainActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            AppSettings.getInstance().putBoolean("first_install", true)
            activity.finish()
        }
    }
}
