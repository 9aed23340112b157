/*
 * Reads the installed version name from the package manager, giving an empty string when none is
 * set.
 */
package net.ralmero

import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder

object AppUtils {
    /** The versionName of the app's package. */
    @JvmStatic
    fun getAppVersionName(): String {
        val context = AppContextHolder.application
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
