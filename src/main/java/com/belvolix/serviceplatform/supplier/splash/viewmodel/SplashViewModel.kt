/*
 * Decides at creation how the privacy policy reaches the splash screen. On a first install with no
 * recorded consent, it reads a bundled JSON asset and sends a ShowPrivacyDialog event. Otherwise
 * it requests the policy from the server and hands the result to SplashFlowCollector. initSdks is
 * called separately: it sets up crash reporting, starts the X5 web engine when a WebViewService
 * can be found, then requests app update data through the same flow chain.
 */
package com.belvolix.serviceplatform.supplier.splash.viewmodel

import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.security.AppConfig
import app.util.ApiServices
import bugly.BuglyCrashHandleCallback
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.belvolix.serviceplatform.supplier.commonsdk.crashreport.CrashReportClientHolder
import com.belvolix.serviceplatform.supplier.commonsdk.privacy.PrivacyPolicyConfig
import com.belvolix.serviceplatform.supplier.http.BaseResponse
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.ServiceLoader
import javax.inject.Inject
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import logging.Logger
import storage.AppSettings
import util.ErrorMessages
import util.getDeviceId
import webview.WebViewService
import net.ralmero.X5PreInitCallback

@HiltViewModel
class SplashViewModel @Inject constructor(val repository: ApiServices) : ViewModel() {

    /**
     * Buffered so that events sent from init wait here until the screen starts collecting;
     * receiveAsFlow gives each event to only one collector.
     */
    val eventChannel = Channel<SplashEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // 首次安装且未同意隐私政策时，读取本地隐私政策配置；否则检查隐私政策版本
        if (AppSettings.getInstance().getBoolean("first_install", true) &&
            !AppSettings.getInstance().getBoolean("privacy_policy_agreed", false)
        ) {
            viewModelScope.launch {
                var text: String? = null
                try {
                    // Any failure while opening or reading the asset is caught and leaves text
                    // null, so no dialog event is sent and nothing is stored.
                    val input = AppContextHolder.application.assets.open("splash_privacy_policy.json")
                    val buffer = ByteArray(input.available())
                    input.read(buffer)
                    input.close()
                    text = String(buffer, Charsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (text != null && !text.isBlank()) {
                    val privacy = Gson().fromJson(text, PrivacyPolicyConfig::class.java)
                    if (privacy != null) {
                        // The raw JSON is stored under "privacy_policy" only after Gson has parsed
                        // it into a non-null config.
                        AppSettings.getInstance().putString("privacy_policy", text)
                        eventChannel.send(ShowPrivacyDialog(privacy))
                    }
                }
            }
        } else {
            viewModelScope.launch {
                flow<Any?> {
                    // The response is typed Any?, and the cast in the transform below throws if it
                    // is not a BaseResponse; the catch further down handles that exception too.
                    emit(repository.splashApi.getPrivacyPolicy())
                }.transform<Any?, Any?> { result ->
                    PrivacyVersionResponseTransform(this).emit(result as BaseResponse<*>)
                }.catch { e ->
                    Logger.instance.logError("SplashViewModel")
                    Logger.logCaller(Log.ERROR)
                    ToastUtils.showShort(ErrorMessages.messageOf(e))
                    // After the error is logged and shown as a toast, null is emitted, so the
                    // collector still receives one value when the request fails.
                    emit(null)
                }.collect(SplashFlowCollector(this@SplashViewModel, 1))
            }
        }
    }

    fun initSdks() {
        val deviceId = getDeviceId()
        CrashReportClientHolder.client.value
        val application = AppContextHolder.application
        val strategy = CrashReport.UserStrategy(application)
        strategy.setCrashHandleCallback(BuglyCrashHandleCallback(application))
        val packageName = application.packageName
        val pid: Int = Process.myPid()
        // 读取当前进程名，只在主进程上报
        var reader: BufferedReader? = null
        // /proc/<pid>/cmdline holds the name of the running process. Any read failure yields null,
        // which makes the upload flag below false.
        val currentProcessName: String? = try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim()
            }
            processName
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Crash upload is enabled only when the process name equals the package name. A secondary
        // process named with a suffix, such as packageName plus ":push", compares unequal and gets
        // false.
        strategy.setUploadProcess(packageName == currentProcessName)
        strategy.setDeviceModel(Build.MODEL)
        strategy.setDeviceID(deviceId)
        val appId: String? = try {
            val applicationInfo = application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
            // If the manifest has no meta-data bundle, the call on null throws, and the catch
            // turns that into a null appId.
            applicationInfo.metaData.getString("BUGLY_APP_ID")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("MetaDataUtils", "appId: null")
            null
        }
        Log.e("MetaDataUtils", "appId: $appId")
        // A missing app id aborts initSdks with an exception, so X5 setup and the update request
        // below never run.
        if (appId == null) {
            throw IllegalAccessException("未在清单文件中配置 BUGLY_APP_ID 元数据")
        }
        CrashReport.initCrashReport(application, appId, false, strategy)
        if (AppConfig.instance().isDebug) {
            CrashReportClientHolder.client.value
            AppConfig.instance()
            if (!"".isBlank()) {
                CrashReport.setUserId("")
            }
        }
        //初始化 X5 环境
        if (Router.webViewService == null) {
            // The service is looked up only once and then kept in Router. When no provider is
            // registered, next() throws, the result is null, and X5 initialisation is skipped.
            Router.webViewService = try {
                ServiceLoader.load(WebViewService::class.java).iterator().next()
            } catch (e: Exception) {
                null
            }
        }
        if (Router.webViewService != null) {
            // The TBS settings and the download flag are applied before initX5Environment, which
            // consumes them.
            QbSdk.initTbsSettings(
                mapOf(
                    "use_speedy_classloader" to true,
                    "use_dexloader_service" to true
                )
            )
            //允许使用非Wi-Fi网络在线下载内核
            QbSdk.setDownloadWithoutWifi(true)
            QbSdk.initX5Environment(AppContextHolder.application, X5PreInitCallback())
        }

        // Uses the same emit, transform, catch and collect chain as the privacy request in init,
        // with the update transform and the collector argument 0 instead of 1.
        viewModelScope.launch {
            flow<Any?> {
                emit(repository.splashApi.getAppUpdate())
            }.transform<Any?, Any?> { result ->
                AppUpdateResponseTransform(this).emit(result as BaseResponse<*>)
            }.catch { e ->
                Logger.instance.logError("SplashViewModel")
                Logger.logCaller(Log.ERROR)
                ToastUtils.showShort(ErrorMessages.messageOf(e))
                emit(null)
            }.collect(SplashFlowCollector(this@SplashViewModel, 0))
        }
    }
}
