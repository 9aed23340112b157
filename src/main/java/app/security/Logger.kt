package app.security

import android.util.Log
import event.SmsCodeVerifyViewEvent

/**
 * Parent of the SMS-code verify events. Its companion writes log lines through logging.Logger.
 */
abstract class Logger : SmsCodeVerifyViewEvent() {
    companion object {
        @JvmStatic
        fun e(throwable: Throwable) = logging.Logger.write(Log.ERROR, Log.getStackTraceString(throwable))

        @JvmStatic
        fun d(tag: String, msg: String) {
            logging.Logger.tag(tag)
            logging.Logger.write(Log.DEBUG, msg)
        }
    }
}
