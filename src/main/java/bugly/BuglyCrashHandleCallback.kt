package bugly

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import logging.Logger

/**
 * Bugly's crash hook: logs the crash and adds the app's package to the report.
 */
class BuglyCrashHandleCallback(private val application: Application) : CrashReport.CrashHandleCallback() {

    @Synchronized
    override fun onCrashHandleStart(
        crashType: Int,
        errorType: String?,
        errorMessage: String?,
        errorStack: String?
    ): MutableMap<String, String> {
        Logger.tag("BuglyCrashHandleCallback")
        Logger.debug("crash $crashType $errorType: $errorMessage")
        return linkedMapOf("packageName" to application.packageName)
    }
}
