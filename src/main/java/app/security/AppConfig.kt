package app.security

import android.content.pm.ApplicationInfo
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import storage.AppSettings

/**
 * The app's run-time config: the signed-in state and its web page from the stored session (the
 * login type under "kCurrentLoginType", the session JSON under that type's value), and whether
 * the app is a debuggable build.
 */
class AppConfig private constructor() {

    val isLoggedIn: Boolean
        get() = session()?.get("isLoginSuccess")?.takeIf { it.isJsonPrimitive }?.asBoolean == true

    val target: String
        get() = session()?.get("url")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    val isDebug: Boolean
        get() = (AppContextHolder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun session(): JsonObject? {
        val store = AppSettings.getInstance()
        val loginType = store.getString("kCurrentLoginType")
        if (loginType.isNullOrBlank()) {
            return null
        }
        val json = store.getString(loginType)
        if (json.isNullOrBlank()) {
            return null
        }
        return try {
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val INSTANCE = AppConfig()

        @JvmStatic
        fun instance(): AppConfig = INSTANCE
    }
}
