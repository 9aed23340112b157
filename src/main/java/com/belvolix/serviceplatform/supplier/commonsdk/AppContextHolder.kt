package com.belvolix.serviceplatform.supplier.commonsdk

import android.app.Application
import com.tencent.mmkv.MMKV

/** Holds the Application for code that has no Context of its own. */
object AppContextHolder {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        MMKV.initialize(application)
    }
}
