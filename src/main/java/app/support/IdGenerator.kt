package app.support

object IdGenerator {
    @JvmStatic
    fun errorMessage(throwable: Throwable): String = util.IdGenerator.fromThrowable(throwable)
}
