package net.ralmero

import com.belvolix.serviceplatform.supplier.commonsdk.data.AppUpdateInfo
import com.belvolix.serviceplatform.supplier.commonsdk.util.AppUpdateTypeEnum

/**
 * Decides the kind of update from the installed versionName: force when it is below minVersion or
 * listed in forceUpdateVersions, normal when it is below updateVersion, else none.
 */
object AppUpdateTypeResolver {

    fun resolve(info: AppUpdateInfo): AppUpdateTypeEnum {
        val installed = AppUtils.getAppVersionName()
        if (compareVersions(installed, info.minVersion) < 0 ||
            info.forceUpdateVersions?.any { compareVersions(installed, it) == 0 } == true
        ) {
            return AppUpdateTypeEnum.UPDATE_TYPE_FORCE
        }
        if (compareVersions(installed, info.updateVersion) < 0) {
            return AppUpdateTypeEnum.UPDATE_TYPE_NORMAL
        }
        return AppUpdateTypeEnum.UPDATE_TYPE_NONE
    }

    /**
     * Compares dotted versions part by part as numbers ("1.0.10" is above "1.0.9"); a missing or
     * non-numeric part counts as 0, so "1.0" equals "1.0.0".
     */
    fun compareVersions(a: String?, b: String?): Int {
        val left = a.orEmpty().trim().removePrefix("V").removePrefix("v").split(".")
        val right = b.orEmpty().trim().removePrefix("V").removePrefix("v").split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            val l = left.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val r = right.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (l != r) {
                return l.compareTo(r)
            }
        }
        return 0
    }
}
