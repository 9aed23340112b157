package callbacks

/**
 * Result of a permission request: every asked permission granted, or at least one refused.
 */
interface PermissionCallback {
    fun onGranted()

    fun onDenied()
}
