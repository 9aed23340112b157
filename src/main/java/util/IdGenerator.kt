package util

import com.belvolix.serviceplatform.supplier.http.ServiceException

/** The app's one error-text helper. */
object IdGenerator {
    /** A ServiceException's message (the server's text), else a short network-error text. */
    @JvmStatic
    fun fromThrowable(throwable: Throwable): String =
        if (throwable is ServiceException) throwable.message ?: "" else "网络异常，请稍后重试"
}
