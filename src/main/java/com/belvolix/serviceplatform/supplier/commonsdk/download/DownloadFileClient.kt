/*
 * Downloads a file through the system DownloadManager and reports the result to a
 * DownloadCallback. startDownload stores the file name, context and callback on the client,
 * registers a DownloadCompleteReceiver, enqueues the request and records its id in
 * activeDownloadIds. When there is a callback, it also hands a DownloadStatusPoller to
 * CommonThreadPool. When a completion broadcast arrives for a recorded id, the receiver reads the
 * status and local uri from DownloadManager, calls onComplete, and then drops the id and
 * unregisters itself. The receiver reads the client's fields, so startDownload must have set them
 * before any broadcast is handled.
 */
package com.belvolix.serviceplatform.supplier.commonsdk.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.belvolix.serviceplatform.supplier.commonsdk.R
import com.belvolix.serviceplatform.supplier.commonsdk.thread.CommonThreadPool
import app.download.DownloadCallback
import app.download.DownloadStatusPoller
import java.io.File
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import logging.Logger

/**
 * 用于下载文件的工具类
 */
class DownloadFileClient {
    // 下载管理器
    var downloadManager: DownloadManager? = null

    // 下载完成接收器
    var downloadReceiver: DownloadCompleteReceiver? = null

    // 下载 ID 集合
    val activeDownloadIds = HashSet<Long>()

    // 上下文
    var context: Context? = null

    // 文件名
    var fileName: String? = null

    /**
     * The handler is bound to the main looper and created on first use, so runnables posted from
     * any thread run on the main thread.
     */
    val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 检测当前是否是主线程，如果是直接执行；如果不是，则让 handler 进行投放
     */
    fun runOnMainThread(runnable: Runnable) {
        // Comparing loopers tells whether the caller is already on the main thread. There the
        // runnable runs before this method returns; otherwise it runs later from the main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    // 下载回调
    var callback: DownloadCallback? = null

    /**
     * 启动下载
     * @param context 上下文
     * @param thisFileName 下载文件名字
     * @param downloadUrl 下载地址
     * @param downloadCallback 下载回调
     */
    fun startDownload(
        context: Context,
        thisFileName: String?,
        downloadUrl: String?,
        downloadCallback: DownloadCallback?
    ) {
        // A null or blank url stops the call at once with onError. Nothing is registered or
        // stored, so the fields keep any earlier values.
        if (downloadUrl.isNullOrBlank()) {
            downloadCallback?.onError("下载地址为空")
            return
        }
        // 从下载地址中提取文件名
        val name = if (thisFileName.isNullOrBlank()) {
            // 提取最后一个斜杠后面的文件名
            downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
        } else {
            thisFileName
        }
        // Example: with no name given, a url ending in /files/app.apk yields app.apk. A url with
        // no slash yields the whole url, because lastIndexOf returns -1 and substring starts at 0.
        this.fileName = name
        // Only non-APK downloads show the progress toast. This check uses the file name, while the
        // destination choice below checks the url.
        if (!this.fileName!!.endsWith(".apk")) {
            ToastUtils.showShort("$fileName 正在下载中...")
        }
        this.context = context
        this.callback = downloadCallback

        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Each call creates and stores a new receiver; the receiver later unregisters itself
        // through this field.
        downloadReceiver = DownloadCompleteReceiver(this)
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Also listening for notification clicks lets the receiver open the system downloads
        // screen.
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        // DownloadManager broadcasts from another app, so the receiver is registered as exported
        // (required from Android 14 on).
        ContextCompat.registerReceiver(context, downloadReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)

        try {
            val uri = Uri.parse(downloadUrl)
            val request = DownloadManager.Request(uri)
                .setTitle(fileName)
                .setDescription(context.resources.getString(R.string.common_download_notice))

            // The destination depends on the url's suffix. For example, a url ending in
            // .apk?token=1 fails this test and goes to the public Downloads directory like any
            // other file.
            if (downloadUrl.endsWith(".apk")) {
                // 如果是 APK 文件，则下载到应用的外部存储中
                val file = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    fileName!!
                )
                // DownloadManager takes only a file uri as destination and does not overwrite, so
                // an older copy is removed first. The installer gets it through the FileProvider
                // (Uri.install).
                if (file.exists()) {
                    file.delete()
                }
                val uriForFile = Uri.fromFile(file)
                request.setDestinationUri(uriForFile)
                request.setMimeType("application/vnd.android.package-archive")
            } else {
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    fileName
                )
            }

            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // allowScanningByMediaScanner and setVisibleInDownloadsUi are deprecated from Android
            // Q on, so they are only called on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 安卓Q以下，设置 Media Scanner 扫描
                request.allowScanningByMediaScanner()
                request.setVisibleInDownloadsUi(true)
            }
            // enqueue returns the id that the completion broadcast carries. Recording it is what
            // lets the receiver tell this download apart from others.
            val downloadId = downloadManager!!.enqueue(request)
            activeDownloadIds.add(downloadId)

            // 启动轮询，检查下载状态
            if (callback != null) {
                // The poller is given this client and the id and runs on the pool. Without a
                // callback, no poller is started.
                CommonThreadPool.instance.execute(DownloadStatusPoller(this, downloadId))
            }
        } catch (e: Exception) {
            // A failure while building or enqueueing unregisters the receiver and goes to the
            // callback's onError (a toast when there is no callback).
            e.printStackTrace()
            context.unregisterReceiver(downloadReceiver)
            if (callback != null) callback?.onError(e.message.toString()) else ToastUtils.showShort(e.message)
        }
    }

    /**
     * 用于接收下载完成广播的接收器
     */
    class DownloadCompleteReceiver(val client: DownloadFileClient) : BroadcastReceiver() {
        /**
         * Runs for each broadcast that passes the filter; the action selects one of the three
         * branches.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                    // -1 is used when the extra is missing. Only ids in activeDownloadIds are
                    // handled; any other broadcast leaves the cursor, the ids and the receiver
                    // untouched.
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    if (client.activeDownloadIds.contains(downloadId)) {
                        val query = DownloadManager.Query().setFilterById(downloadId)
                        // Filtering by id gives at most one row. An empty cursor skips straight to
                        // close and cleanup.
                        val cursor = client.downloadManager!!.query(query)
                        if (cursor.moveToFirst()) {
                            val status =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            // Any status other than STATUS_SUCCESSFUL produces no callback, but
                            // the id is still removed and the receiver unregistered below.
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                // 下载成功
                                val fileUri =
                                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                val parseFileUri = Uri.parse(fileUri)
                                if (null == parseFileUri) {
                                    // 获取文件 URI 失败
                                    client.callback?.onError("获取文件 URI 失败")
                                } else {
                                    // The shape of the result follows the stored file name. An
                                    // .apk name gets the uri with a null path; any other name gets
                                    // a null uri and a file path.
                                    if (client.fileName!!.endsWith(".apk")) {
                                        // 安装 APK 文件的情况，返回文件 URI
                                        client.callback?.onComplete(parseFileUri, null)
                                    } else {
                                        // 其他文件的情况，返回文件路径
                                        val localUriPath = parseFileUri.path
                                        if (localUriPath.isNullOrBlank()) {
                                            // 获取文件路径失败
                                            client.callback?.onError("获取文件路径失败")
                                        } else {
                                            Logger.tag("DownloadFileClient")
                                            Logger.debug(localUriPath.toString())
                                            client.callback?.onComplete(null, localUriPath)
                                        }
                                    }
                                }
                            }
                        }
                        // Cleanup runs whatever the status was, so one completion broadcast for a
                        // recorded id ends this client's listening. The receiver is unregistered
                        // through the context stored by startDownload.
                        cursor.close()
                        // 移除已经完成的下载 ID
                        client.activeDownloadIds.remove(downloadId)
                        // 取消注册接收器
                        client.context!!.unregisterReceiver(client.downloadReceiver)
                    }
                }

                DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                    // 用户点击通知栏的下载通知
                    // 跳转到下载管理页面
                    val intent1 = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // Activity.
                    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent1)
                }

                else -> {
                    // 其他广播的情况
                    Logger.tag("DownloadFileClient")
                    // The filter admits only the two actions above, so this branch only logs.
                    Logger.debug("done")
                }
            }
        }
    }
}
