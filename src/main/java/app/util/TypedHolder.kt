package app.util

import android.util.Log
import api.LoginApi
import api.SplashApi
import com.belvolix.serviceplatform.supplier.http.ApiServiceFactory
import logging.Logger

/**
 * The API services the view models use: [payload] is the login API, [layers] the splash API.
 */
class TypedHolder {
    @JvmField
    val payload: LoginApi = ApiServiceFactory.createService(LoginApi::class.java) as LoginApi

    @JvmField
    val layers: SplashApi = ApiServiceFactory.createService(SplashApi::class.java) as SplashApi

    /**
     * Log writes whose text was stripped; each writes where it was called from, under the last tag.
     */
    companion object {
        @JvmStatic fun log() = write(Log.DEBUG)
        @JvmStatic fun logError() = write(Log.ERROR)
        @JvmStatic fun clearAll() = write(Log.WARN)
        @JvmStatic fun broadcastToAll() = write(Log.INFO)
        @JvmStatic fun dispatchToAll() = write(Log.INFO)
        @JvmStatic fun resetPool() = write(Log.ERROR)

        private fun write(priority: Int) {
            val caller = Throwable().stackTrace.first { !it.className.startsWith(TypedHolder::class.java.name) }
            Logger.write(priority, "${caller.className.substringAfterLast('.')}.${caller.methodName}")
        }
    }
}
