package net.ralmero

import com.tencent.smtt.sdk.QbSdk
import logging.Logger

/**
 * Reports the X5 kernel's start-up: whether the X5 core or the system WebView is in use.
 */
class X5PreInitCallback : QbSdk.PreInitCallback {

    override fun onCoreInitFinished() {
        Logger.tag("X5PreInitCallback")
        Logger.debug("X5 core init finished")
    }

    override fun onViewInitFinished(isX5: Boolean) {
        Logger.tag("X5PreInitCallback")
        Logger.debug("X5 view init finished, X5 core in use: $isX5")
    }
}
