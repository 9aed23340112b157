package logprint

import android.util.Log

object LogPrinter {
    @JvmStatic
    fun print(msg: String?) = logging.Logger.write(Log.DEBUG, msg.toString())

    @JvmStatic
    fun print() = logging.Logger.write(Log.DEBUG, "done")
}
