package listeners

/**
 * Starts the system permission request once the user accepted the rationale.
 */
fun interface GrantListener {
    fun grant()
}
