package data

import androidx.annotation.Keep

/**
 * Arguments of the web container, passed as the JSON extra "webExtras".
 */
@Keep
data class WebExtras(
    val url: String
)
