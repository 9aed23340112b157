package debug

import android.util.Log

object DebugLog {
    @JvmStatic
    fun log(status: Int, reason: Int) = logging.Logger.write(Log.DEBUG, "status=$status reason=$reason")
}
