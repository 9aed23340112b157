package util

import android.os.Build
import androidx.annotation.Keep
import java.util.UUID
import storage.AppSettings

/** What the "device" header tells the server about this device. */
@Keep
data class DeviceInfo(
    val platform: String,
    val brand: String,
    val model: String,
    val osVersion: String,
    val sdkInt: Int,
)

fun getDeviceInfo(): DeviceInfo =
    DeviceInfo("android", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)

/**
 * The app's device id: made once as a random UUID and kept in the settings store, so it stays the
 * same across starts.
 */
fun getDeviceId(): String {
    val store = AppSettings.getInstance()
    val stored = store.getString("device_id")
    if (!stored.isNullOrBlank()) {
        return stored
    }
    val deviceId = UUID.randomUUID().toString()
    store.putString("device_id", deviceId)
    return deviceId
}
