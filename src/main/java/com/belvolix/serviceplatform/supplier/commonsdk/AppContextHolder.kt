package com.belvolix.serviceplatform.supplier.commonsdk

import android.app.Application
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router
import com.belvolix.serviceplatform.supplier.commonsdk.util.ToastUtils
import com.tencent.mmkv.MMKV
import kotlin.collections.u_2
import kotlin.collections.v_2

/** Holds the Application for code that has no Context of its own. */
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        MMKV.initialize(application)
        v_2.toast = java.util.function.Consumer(ToastUtils::showShort)
        u_2.alive = java.util.function.Predicate(Router::isAlive)
        u_2.webBaseUrl = java.util.function.Function(Router::webBaseUrl)
        u_2.openWeb = java.util.function.BiConsumer(Router::openWeb)
    }
}
