/*
 * Status bar settings arrive as strings, and both checks compare against fixed strings, so null or
 * any other value reads as false.
 */
package com.belvolix.serviceplatform.supplier.web.data

import androidx.annotation.Keep

/**
 * 状态栏设置
 */
@Keep
data class StatusBarParams(
    val bgColor: String = "FFFFFF",// {6位RGB数值（FFFFFF），带alpha通道8位的(FFFFFFFF)}
    private val darkTheme: String? = "0", // {0/深色 亮色背景 1/浅色 暗色背景}
    private val immersive: String? = "0" // {是/否启动透明模式}
) {
    // 是否是深色主题
    fun isDarkTheme() : Boolean {
        return darkTheme == "0"
    }

    // 是否是透明模式
    fun isImmersive() : Boolean {
        return immersive == "1"
    }
}
