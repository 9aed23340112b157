package net.ralmero

import android.os.Environment

object StorageState {
    /** True when external storage is mounted read-write. */
    @JvmStatic
    fun isAvailable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
