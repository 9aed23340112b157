/*
 * Wraps one KeyValueStore file, app_settings, behind a single shared instance; strings go through
 * the store's get/put while booleans use its mmkv handle directly.
 */
package storage

import app.storage.KeyValueStore

/**
 * The app's one key-value settings store, kept on disk through KeyValueStore (MMKV).
 */
class AppSettings private constructor() {
    private val kv = KeyValueStore("app_settings")

    fun getString(key: String): String? = kv.get(key)

    fun putString(key: String, value: String?) = kv.put(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.mmkv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        kv.mmkv.encode(key, value)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so threads share one instance.
         */
        private val settings by lazy { AppSettings() }

        @JvmStatic
        fun getInstance(): AppSettings = settings
    }
}
