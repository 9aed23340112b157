package model

/**
 * A row of the permission manager: one feature and the permissions it needs.
 */
data class PermissionItem(
    val title: String,
    val desc: String,
    val permissions: List<String>,
) {
    var granted: Boolean = false
}
