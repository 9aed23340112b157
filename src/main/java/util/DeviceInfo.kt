package util

import android.os.Build
import androidx.annotation.Keep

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
