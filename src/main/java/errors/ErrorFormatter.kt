package errors

import util.IdGenerator

object ErrorFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = IdGenerator.fromThrowable(throwable)
}

fun errorMessage(throwable: Throwable): String = IdGenerator.fromThrowable(throwable)
