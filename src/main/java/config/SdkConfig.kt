package config

import android.content.Context

/**
 * SDK switches: whether statistics are stashed on a background task, and whether cached values
 * may be fetched.
 */
class SdkConfig {
    @Volatile
    var runAsync: Boolean = true

    @Volatile
    var fetchEnabled: Boolean = true

    fun shouldRunAsync(context: Context?): Boolean = runAsync

    companion object {
        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
