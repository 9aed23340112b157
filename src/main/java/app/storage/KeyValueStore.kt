/*
 * Wraps the MMKV instance for the given ID to read and write string values by key.
 */
package app.storage

import com.tencent.mmkv.MMKV

class KeyValueStore(str: String) {
    @JvmField
    val mmkv: MMKV = MMKV.mmkvWithID(str)

    fun get(key: String): String? {
        return this.mmkv.decodeString(key)
    }

    fun put(key: String, value: String?) {
        this.mmkv.encode(key, value)
    }
}
