package exception

import util.IdGenerator

object ExceptionHandler {
    @JvmStatic
    fun handle(throwable: Throwable): String = IdGenerator.fromThrowable(throwable)
}

fun Throwable.fromThrowable(): String = IdGenerator.fromThrowable(this)
