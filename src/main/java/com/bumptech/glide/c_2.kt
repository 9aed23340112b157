package com.bumptech.glide

import java.util.UUID
import settings.AppSettings

/**
 * The app's device id (not Glide API; R8 placed it in Glide's package): made once as a random UUID
 * and kept in the settings store, so it stays the same across starts.
 */
object c_2 {

    @JvmStatic
    fun g(): String {
        val store = AppSettings.get().store
        val stored = store.getString("device_id")
        if (!stored.isNullOrBlank()) {
            return stored
        }
        val deviceId = UUID.randomUUID().toString()
        store.putString("device_id", deviceId)
        return deviceId
    }
}
