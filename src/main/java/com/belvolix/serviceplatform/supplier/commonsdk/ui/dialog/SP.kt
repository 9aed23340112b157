package com.belvolix.serviceplatform.supplier.commonsdk.ui.dialog

import storage.AppSettings

object SP {
    @JvmStatic
    fun getBooleanSp(key: String, defaultValue: Boolean): Boolean =
        AppSettings.getInstance().getBoolean(key, defaultValue)
}

object SPKey {
    const val AUTO_INSTALL = "auto_install"
}
