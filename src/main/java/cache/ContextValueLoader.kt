package cache

import android.content.Context
import app.util2.CommonUtils
import java.util.concurrent.Callable

/**
 * Loads the device id (mode 0) for the context.
 */
class ContextValueLoader(private val context: Context?, private val mode: Int) : Callable<Any?> {
    override fun call(): Any? = if (mode == 0) CommonUtils.createRecord(context)?.deviceId else null
}
