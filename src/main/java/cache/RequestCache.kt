package cache

import checks.ValueChecker
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Values kept per (slot, key) for a time to live. A missing or expired value is loaded (on a
 * background thread with a timeout when async); a value the checker refuses is not kept, and then
 * the expired one is returned if keepStale, else null.
 */
object RequestCache {
    private class Entry(val value: Any?, val time: Long)

    private val entries = HashMap<Pair<Int, Any>, Entry>()
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun getOrLoad(
        slot: Int, ttl: Long, ttlUnit: TimeUnit, checker: ValueChecker, loader: Callable<Any?>,
        async: Boolean, timeout: Long, timeoutUnit: TimeUnit, key: Any, keepStale: Boolean,
    ): Any? {
        val mapKey = Pair(slot, key)
        val cached = synchronized(entries) { entries[mapKey] }
        val now = System.currentTimeMillis()
        if (cached != null && now - cached.time < ttlUnit.toMillis(ttl)) return cached.value
        val value = try {
            if (async) executor.submit(loader).get(timeout, timeoutUnit) else loader.call()
        } catch (e: Exception) {
            null
        }
        if (checker.accept(value)) {
            synchronized(entries) { entries[mapKey] = Entry(value, now) }
            return value
        }
        return if (keepStale) cached?.value else null
    }
}
