package app.web.monitor

/**
 * Listener of the web container's clients: told when a page fails to load (URL, code, message).
 */
fun interface WebMonitor {
    fun onPageError(error: String)
}
