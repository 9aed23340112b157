package callback

import android.content.Context

/**
 * Loads a value for a context; also the key its cached value is kept under.
 */
fun interface RequestCallback {
    fun request(context: Context?): String?
}
