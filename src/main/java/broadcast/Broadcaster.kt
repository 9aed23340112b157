package broadcast

import android.util.Log

object Broadcaster {
    @JvmStatic
    fun dispatchToAll(value: Int) = logging.Logger.write(Log.DEBUG, value.toString())

    @JvmStatic
    fun forwardToAll() = logging.Logger.write(Log.DEBUG, "new thread")
}
