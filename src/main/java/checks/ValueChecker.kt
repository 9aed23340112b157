package checks

/**
 * Decides whether a loaded value may be cached and returned: mode 9 wants a non-blank string,
 * other modes any non-null value.
 */
class ValueChecker(private val mode: Int) {
    fun accept(value: Any?): Boolean = if (mode == 9) value is String && value.isNotBlank() else value != null
}
