package storage

import app.storage.KeyValueStore

/**
 * The app's one key-value settings store, kept on disk through KeyValueStore (MMKV).
 * settings.AppSettings, storage.StorageManager and commonsdk SP are names for it.
 */
class AppSettings private constructor() {
    private val kv = KeyValueStore("app_settings")

    val store: AppSettings
        get() = this

    fun getString(key: String): String? = kv.get(key)

    fun putString(key: String, value: String?) = kv.put(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.mmkv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        kv.mmkv.encode(key, value)
    }

    companion object {
        private val settings by lazy { AppSettings() }

        @JvmStatic
        fun getInstance(): AppSettings = settings

        @JvmStatic
        fun get(): AppSettings = settings

        @JvmStatic
        fun instance(): AppSettings = settings

        @JvmStatic
        fun getGlobalSettings(): AppSettings = settings

        /** For storage.StorageManager.getStore() (Kotlin callers; no static twin of the store getter). */
        fun getStore(): AppSettings = settings
    }
}
