package runtime

import okhttp3.internal.platform.Platform

object PlatformInfo {
    /** OkHttp's own check: true when running on Android (Dalvik/ART). */
    @JvmStatic
    fun isAndroid(): Boolean = Platform.isAndroid
}
