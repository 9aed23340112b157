package logging

import android.util.Log

/**
 * The app's logger: tag(...) sets the tag that the following log writes use.
 */
object Logger {
    @Volatile
    private var lastTag = "App"

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun tag(tag: String): Logger {
        lastTag = tag
        return this
    }

    @JvmStatic
    fun debug(msg: String) = write(Log.DEBUG, msg)

    fun logError(msg: String) = write(Log.ERROR, msg)

    /** Writes the throwable's stack trace at ERROR. */
    @JvmStatic
    fun e(throwable: Throwable) = write(Log.ERROR, Log.getStackTraceString(throwable))

    @JvmStatic
    fun d(tag: String, msg: String) {
        tag(tag)
        write(Log.DEBUG, msg)
    }

    /** Writes where it was called from (Class.method), for log lines that carry no text of their own. */
    @JvmStatic
    fun logCaller(priority: Int) {
        val caller = Throwable().stackTrace.first { !it.className.startsWith(Logger::class.java.name) }
        write(priority, "${caller.className.substringAfterLast('.')}.${caller.methodName}")
    }

    /** Writes one android.util.Log line under the last tag. */
    @JvmStatic
    fun write(priority: Int, msg: String) {
        Log.println(priority, lastTag, msg)
    }
}
