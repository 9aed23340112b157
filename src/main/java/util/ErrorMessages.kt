package util

object ErrorMessages {
    @JvmStatic
    fun messageOf(throwable: Throwable): String = IdGenerator.fromThrowable(throwable)
}
