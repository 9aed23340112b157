/*
 * Gives every OkHttp call its own listener that writes its steps to Logger, prefixed by method and
 * URL.
 */
package listener

import android.util.Log
import logging.Logger
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import java.io.IOException

/** Logs each call's start, answer, end and failure, with the time since the start. */
class HttpEventListenerFactory : EventListener.Factory {

    override fun create(call: Call): EventListener = object : EventListener() {
        // Set when the listener is created for the call, so every elapsed time counts from then.
        private val start = System.nanoTime()

        // Integer division truncates, so 1_900_000 ns shows as 1 ms.
        private fun write(priority: Int, text: String) = Logger.write(
            priority, "${call.request().method} ${call.request().url} $text (${(System.nanoTime() - start) / 1_000_000} ms)"
        )

        override fun callStart(call: Call) = write(Log.DEBUG, "start")
        override fun responseHeadersEnd(call: Call, response: Response) = write(Log.DEBUG, "HTTP ${response.code}")
        override fun callEnd(call: Call) = write(Log.DEBUG, "end")
        override fun callFailed(call: Call, ioe: IOException) = write(Log.WARN, "failed: $ioe")
    }
}
