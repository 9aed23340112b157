package util

object ListUtils {
    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()
}
