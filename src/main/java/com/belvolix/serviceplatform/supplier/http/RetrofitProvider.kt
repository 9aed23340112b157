/*
 * Builds a new Retrofit instance on every invocation. It reads the base URL from the manifest
 * meta-data key BASE_API_URL, then pairs a Gson converter with a freshly built OkHttp client. The
 * context comes from ApiServiceFactory.appContext, or AppContextHolder.application when that is
 * null. ApiServiceFactory.apiClient, when set, becomes the last interceptor. Nothing is cached, so
 * ApiServiceFactory's fields must be set before invocation to take effect.
 */
package com.belvolix.serviceplatform.supplier.http

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.google.gson.Gson
import app.http.interceptor.SwitchingInterceptor
import listener.HttpEventListenerFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * HTTP工厂
 */
internal object RetrofitProvider : Function0<Retrofit> {
    override fun invoke(): Retrofit {
        // Set at start; the application context serves when nothing set it.
        val context = ApiServiceFactory.appContext ?: AppContextHolder.application
        // 从清单文件元数据读取 BASE_API_URL
        val baseUrl = try {
            val applicationInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // A null metaData bundle throws here and is caught, which yields null the same way a
            // missing package does.
            applicationInfo.metaData.getString("BASE_API_URL")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (baseUrl == null) {
            // Reached when the key is absent, the bundle is missing or the lookup failed.
            throw IllegalAccessException("未在清单文件中配置 BASE_API_URL 元数据")
        }
        // HTTP 配置
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            // 设置数据解析器
            .addConverterFactory(provideGsonConverterFactory())
            .client(buildHttpClientNew())
        return builder.build()
    }

    /**
     * 配置OkHttpClient
     */
    private fun buildHttpClientNew(): OkHttpClient {

        return OkHttpClient.Builder().also {
            it.interceptors().add(SwitchingInterceptor(0))
            it.eventListenerFactory(HttpEventListenerFactory())
            it.interceptors().add(SwitchingInterceptor(0))
            it.proxy(Proxy.NO_PROXY)
            // All three timeouts are 30 seconds and the client bypasses any system proxy.
            it.connectTimeout(30L, TimeUnit.SECONDS)
            it.readTimeout(30L, TimeUnit.SECONDS)
            it.writeTimeout(30L, TimeUnit.SECONDS)
            it.eventListenerFactory(HttpEventListenerFactory())
            // Application interceptors run in the order they are added, so this one runs after the
            // switching interceptors.
            ApiServiceFactory.apiClient?.let { interceptor ->
                it.interceptors().add(interceptor)
            }
        }.build()
    }

    /**
     * 获取Gson解析工厂
     */
    private fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create(Gson())
    }
}
