package logcore;

import android.util.Log;

/** The thread pool's logger name; writes through logging.Logger. */
public final class Logger {
    public Logger tag(String tag) {
        logging.Logger.tag(tag);
        return this;
    }

    public static void logMessage(String threadName, String message) {
        logging.Logger.write(Log.ERROR, "task failed on " + threadName + ": " + message);
    }

    public static void logThrowable(Throwable throwable) {
        logging.Logger.write(Log.ERROR, Log.getStackTraceString(throwable));
    }
}
