/*
 * Builds device records from a lazily created shared ID provider. It also holds small helpers:
 * cached value fetches, character and type checks, call throttling, and showing a permission
 * rationale dialog. createRecord holds the object's lock while it makes sure
 * DeviceIdProvider.instance exists and reads an ID. It then fills a DeviceRecord and passes it to
 * computeChecksum. The two fetch methods delegate to RequestCache.getOrLoad with different loaders
 * and waits.
 */
package app.util2

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.permission.Permission
import extensions.show
import device.DeviceRecord
import config.SdkConfig
import com.belvolix.serviceplatform.supplier.xxpermission.PermissionRequester
import com.belvolix.serviceplatform.supplier.xxpermission.dialog.DeniedRationaleDialog
import cache.RequestCache
import cache.ContextValueLoader
import cache.CallbackValueLoader
import callback.RequestCallback
import checks.ValueChecker
import idgen.IdGenerator
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32

object CommonUtils {

    @Volatile
    var versionName: String? = null

    /**
     * Returns null for a null context or an empty ID. Otherwise it returns a record whose recordId
     * equals its generatedId, stamped with the current wall-clock time and an empty extra.
     */
    fun createRecord(context: Context?): DeviceRecord? {
        if (context == null) return null
        synchronized(lock) {
            // Lazily create the shared provider (double-checked locking)
            if (DeviceIdProvider.instance == null) {
                synchronized(DeviceIdProvider.lock) {
                    if (DeviceIdProvider.instance == null) {
                        val created = DeviceIdProvider(context)
                        DeviceIdProvider.instance = created
                        created.init()
                    }
                }
            }
            val provider = DeviceIdProvider.instance
            // Uses the provider's cached ID when present, otherwise reads it, while holding the
            // provider's own monitor.
            val idHex = synchronized(provider) { provider.cachedId ?: provider.readId() }
            if (TextUtils.isEmpty(idHex)) return null
            // Drops only one trailing newline: "ab12\n" becomes "ab12", while "ab12\n\n" keeps one
            // newline.
            val trimmed = if (idHex.endsWith("\n")) idHex.substring(0, idHex.length - 1) else idHex
            val record = DeviceRecord()
            record.recordId = ""
            record.extra = ""
            record.generatedId = ""
            record.deviceId = ""
            record.timestamp = 0L
            val now = System.currentTimeMillis()
            val generatedId = IdGenerator.generate()
            record.generatedId = generatedId
            record.recordId = record.generatedId
            record.timestamp = now
            record.extra = ""
            record.deviceId = trimmed
            computeChecksum(record)
            return record
        }
    }

    // The checksum is computed but its value is not kept
    fun computeChecksum(record: DeviceRecord) {
        // Concatenates the fields in this fixed order, with the timestamp's decimal digits between
        // generatedId and extra.
        val input = "${record.deviceId}${record.generatedId}${record.timestamp}${record.extra}${record.recordId}"
        if (!TextUtils.isEmpty(input)) {
            val checksum = Adler32()
            checksum.reset()
            checksum.update(input.toByteArray())
            checksum.value
        }
    }

    /**
     * Matches String, Void and the boxed primitive types; any other class falls back to
     * isPrimitive, so int's primitive class also returns true.
     */
    fun isPrimitiveOrWrapper(c: Class<*>): Boolean = when (c) {
        String::class.java,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Double::class.javaObjectType,
        Float::class.javaObjectType,
        Boolean::class.javaObjectType,
        Short::class.javaObjectType,
        Char::class.javaObjectType,
        Byte::class.javaObjectType,
        Void::class.java -> true
        else -> c.isPrimitive
    }

    fun fetchCachedString(context: Context?, key: RequestCallback): String? {
        // When fetching is disabled, returns an empty string rather than null, without touching
        // the cache.
        if (!SdkConfig.getInstance().fetchEnabled) return ""
        // Unlike fetchCachedValue, this passes a ContextValueLoader, a 200 millisecond wait
        // instead of 3 seconds, and true as the last argument. The result is cast to String?.
        return RequestCache.getOrLoad(1, 1, TimeUnit.DAYS, ValueChecker(9),
            ContextValueLoader(context?.applicationContext, 0), true,
            200, TimeUnit.MILLISECONDS, key, true) as String?
    }

    fun fetchCachedValue(context: Context?, key: RequestCallback): String? {
        return RequestCache.getOrLoad(3, 1, TimeUnit.DAYS, ValueChecker(10),
            CallbackValueLoader(context?.applicationContext, key), true,
            3, TimeUnit.SECONDS, key, false) as String?
    }

    fun checkRadix(i: Int) {
        // Accepts 2 through 36 inclusive; 1 or 37 throws with a message naming the range.
        if (2 <= i && i <= 36) return
        throw IllegalArgumentException(
            "radix " + i + " was not in valid range " + IntRange(2, 36)
        )
    }

    fun equalsChar(c: Char, c2: Char, ignoreCase: Boolean): Boolean = when {
        c == c2 -> true
        ignoreCase -> {
            val u1 = Character.toUpperCase(c)
            val u2 = Character.toUpperCase(c2)
            // Also compares the lowercase forms of the uppercased characters, so pairs whose
            // uppercase forms differ but lowercase forms match still count as equal.
            u1 == u2 || Character.toLowerCase(u1) == Character.toLowerCase(u2)
        }
        else -> false
    }

    /**
     * Returns true within 600 ms of the last call let through, and only calls let through update
     * lastCallTime. Calls at t, t+400 and t+700 return false, true, false.
     */
    fun isThrottled(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastCallTime < 600) return true
        lastCallTime = now
        return false
    }

    /**
     * Non-breaking spaces, which isSpaceChar accepts but isWhitespace rejects, count as whitespace
     * here.
     */
    fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    /**
     * Unwraps nested parameterized types recursively, so List<String> yields List's class.
     */
    fun getRawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> getRawClass(type.rawType)
        else -> throw IllegalArgumentException("TODO")
    }

    fun showRationaleDialog(requester: PermissionRequester, activity: FragmentActivity, permissions: ArrayList<String>) {
        // An empty permission list shows no dialog.
        if (permissions.isEmpty()) return
        val dialog = DeniedRationaleDialog()
        dialog.permissions = permissions.mapTo(ArrayList()) { Permission(permission = it) }
        dialog.setGrantListener(null)
        val fm = activity.supportFragmentManager
        dialog.show(fm)
    }

    /**
     * Held by createRecord for the whole record build.
     */
    val lock = Any()
    /**
     * Elapsed-realtime milliseconds of the last call isThrottled let through; 0 before the first.
     */
    var lastCallTime = 0L
    var record: DeviceRecord? = null
    @Volatile var sessionToken: String? = null
}
