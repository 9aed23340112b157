package support

object IdGenerator {
    @JvmStatic
    fun getErrorId(throwable: Throwable): String = util.IdGenerator.fromThrowable(throwable)
}
