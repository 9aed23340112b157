/*
 * Top-level SDK helpers: decoding a Base64 image into a density-scaled drawable, removing a named
 * system property and its file on external storage, recording and uploading statistics on a
 * BizContext, listing cache directories, mapping a numeric code to a Locale, and small HTTP and
 * null helpers. Each statistics function returns without acting when its BizContext (or Context)
 * is null. The two synchronized functions share one lock, because top-level @Synchronized
 * functions lock the same file class. getCacheDirectories fills Router.webViewService lazily
 * through ServiceLoader and reads its paths from the application held by AppContextHolder.
 */
package app.security

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.util.Base64
import android.text.TextUtils
import biz.BizContext
import com.alipay.sdk.app.H5PayActivity
import com.belvolix.serviceplatform.supplier.commonsdk.AppContextHolder
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import config.SdkConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Locale
import java.util.ServiceLoader
import logging.Logger
import net.ralmero.StorageState
import webview.WebViewService
import task.TaskExecutor

@JvmField
var publicKeyPem: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

/**
 * Decodes data from Base64 and builds a drawable from it. Returns null if anything throws,
 * after closing the stream.
 */
fun loadBitmapDrawable(activity: H5PayActivity, data: String): BitmapDrawable? {
    var bitmapDrawable: BitmapDrawable? = null
    var byteArrayInputStream: ByteArrayInputStream? = null
    try {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which lands in the
        // catch below and yields null.
        byteArrayInputStream = ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT))
        val options = BitmapFactory.Options()
        // Source images are treated as xxhdpi and scaled to the screen density
        options.inDensity = 480
        // BitmapFactory scales by inTargetDensity / inDensity, so on a 240 dpi screen a 300x300
        // source decodes to 150x150.
        options.inTargetDensity = activity.resources.displayMetrics.densityDpi
        bitmapDrawable = BitmapDrawable(
            activity.resources, BitmapFactory.decodeStream(
                byteArrayInputStream, null, options
            )
        )
    } catch (th: Throwable) {
        if (byteArrayInputStream != null) {
            try {
                byteArrayInputStream.close()
            } catch (e: Throwable) {
            }
        }
        return null
    }
    // The success path closes the stream separately; close failures are ignored on both paths.
    try {
        byteArrayInputStream?.close()
    } catch (e: Throwable) {
    }
    return bitmapDrawable
}

@JvmField
var initialized = false

// Returns "" when the stored config file was deleted, null when nothing was removed
fun deleteSystemConfig(name: String): String? {
    // The in-memory property is removed first and on every call; any failure is swallowed so the
    // file step still runs.
    try {
        System.clearProperty(name)
    } catch (e: Throwable) {
    }
    var result: String? = ""
    if (TextUtils.isEmpty("")) {
        // The file is <external storage>/.SystemConfig/<name>, and it is only looked up when
        // StorageState.isAvailable() returns true.
        val path: String = ".SystemConfig" + File.separator + name
        try {
            if (StorageState.isAvailable()) {
                val absolutePath: String = Environment.getExternalStorageDirectory().absolutePath
                val file = File(absolutePath, path)
                if (file.exists()) {
                    file.delete()
                    // Returns "" once delete() has been called, whether or not the delete
                    // succeeded.
                    return result
                }
            }
        } catch (e: Exception) {
        }
        // Reached when storage is unavailable, the file is absent or an exception was thrown.
        result = null
    }
    return result
}

@Synchronized
fun uploadStatistics(context: Context?, label: String, content: String, bizContext: BizContext?) {
    if (context != null && bizContext != null) {
        StatisticUploader.upload(context, bizContext.statistics, label, content)
    }
}

@Synchronized
fun stashStatistics(context: Context?, label: String, content: String, bizContext: BizContext?) {
    if (!(context == null || bizContext == null)) {
        Logger.d("mspl", "StatisticManager stash start")
        // The async path hands the work to StashTask and returns at once, so the finish log can
        // come before the save, and the save runs outside this lock.
        if (SdkConfig.getInstance().shouldRunAsync(null)) {
            TaskExecutor.execute(StashTask(context, label, content, bizContext))
        } else {
            try {
                // The synchronous path stores content under the label formatted by
                // bizContext.statistics; a failure is logged, not rethrown.
                StatisticStore.save(context, bizContext.statistics.format(label), content)
            } catch (th: Throwable) {
                Logger.e(th)
            }
        }
        Logger.d("mspl", "StatisticManager stash finish")
    }
}

/**
 * Each record helper returns without recording when bizContext is null.
 */
fun recordBizStat(bizContext: BizContext?, value: String) {
    if (bizContext == null) {
        return
    }
    bizContext.statistics.putEvent("biz", value)
}

fun recordEventStat(bizContext: BizContext?, key: String, value: String, detail: String) {
    if (bizContext == null) {
        return
    }
    // A value of "a" with a detail of "b" is stored as "a|b".
    bizContext.statistics.putEvent(key, value + "|" + detail)
}

fun recordErrorStat(bizContext: BizContext?, key: String, message: String, th: Throwable) {
    if (bizContext == null) {
        return
    }
    bizContext.statistics.putError(key, message, StatisticRecord.describeError(th))
}

fun recordBizError(bizContext: BizContext?, message: String, th: Throwable, prefix: String) {
    if (bizContext == null) {
        return
    }
    // With the prefix "init", the detail reads "init: " followed by the error description.
    bizContext.statistics.putError("biz", message, prefix + ": " + StatisticRecord.describeError(th))
}

fun recordStatistic(bizContext: BizContext?, key: String, message: String, detail: String) {
    if (bizContext == null) {
        return
    }
    bizContext.statistics.putError(key, message, detail)
}

fun getCacheDirectories(): ArrayList<String> {
    // The ServiceLoader lookup runs again on each call while no service is set; next() throws
    // NoSuchElementException when none is registered, which is caught here.
    if (Router.webViewService == null) {
        try {
            Router.webViewService = ServiceLoader.load(WebViewService::class.java).iterator().next()
        } catch (e: Exception) {
            Router.webViewService = null
        }
    }
    // Entries come in this order: the two WebView caches (only when a service exists), the
    // internal cache dir, then the external cache dir when one exists.
    val arrayList = ArrayList<String>()
    // WebView cache folders are only listed when a WebViewService service is present
    if (Router.webViewService != null) {
        var sb = StringBuilder()
        // Builds <dataDir>/app_x5webview/Cache, and the next builder gives
        // <dataDir>/app_webview/Cache.
        sb.append(AppContextHolder.application.applicationInfo.dataDir).append(File.separator).append("app_x5webview")
            .append(File.separator).append("Cache")
        arrayList.add(sb.toString())
        sb = StringBuilder()
        sb.append(AppContextHolder.application.applicationInfo.dataDir).append(File.separator).append("app_webview").append(File.separator)
        sb.append("Cache")
        arrayList.add(sb.toString())
    }
    arrayList.add(AppContextHolder.application.cacheDir.absolutePath)
    val externalCacheDir = AppContextHolder.application.externalCacheDir
    // externalCacheDir is null when shared storage is unavailable, so without a service the list
    // can hold just the internal cache.
    if (externalCacheDir != null) {
        val absolutePath = externalCacheDir.absolutePath
        if (absolutePath != null) {
            arrayList.add(absolutePath)
        }
    }
    return arrayList
}

/**
 * Codes 1 to 13 select a locale, while 0, negatives and anything above 13 fall back to
 * Locale.CHINESE; for example, 7 gives Vietnamese with no country and 8 gives Spanish for Spain.
 */
fun getLocaleFor(i: Int): Locale {
    return when (i) {
        1 -> Locale.TRADITIONAL_CHINESE
        2 -> Locale.ENGLISH
        3 -> Locale.KOREA
        4 -> Locale.GERMANY
        5 -> Locale.FRANCE
        6 -> Locale.JAPAN
        7 -> Locale("vi")
        8 -> Locale("es", "ES")
        9 -> Locale("pt", "PT")
        10 -> Locale("ar", "AE")
        11 -> Locale("ru", "RU")
        12 -> Locale("cs", "CZ")
        13 -> Locale("kk", "KZ")
        else -> Locale.CHINESE
    }
}

fun requiresRequestBody(method: String): Boolean {
    // The comparison is case-sensitive: "GET" gives false, but "get" and "POST" both give true.
    return !method.equals("GET") && !method.equals("HEAD")
}

/**
 * Returns the first non-null argument, so (null, 5) gives 5 and (3, 5) gives 3; two nulls throw
 * NullPointerException.
 */
fun firstNonNull(first: Any?, second: Any?): Any {
    if (first != null) {
        return first
    }
    if (second != null) {
        return second
    }
    throw NullPointerException("Both parameters are null")
}
