/*
 * Wraps a RequestCallback in a Callable so that RequestCache can run it with the given context.
 */
package cache

import android.content.Context
import callback.RequestCallback
import java.util.concurrent.Callable

class CallbackValueLoader(private val context: Context?, private val callback: RequestCallback) : Callable<Any?> {
    override fun call(): Any? = callback.request(context)
}
