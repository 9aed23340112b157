package util

import com.belvolix.serviceplatform.supplier.http.ServiceException

/** The app's one error-text helper. */
object ErrorMessages {
    /** A ServiceException's message (the server's text), else a short network-error text. */
    @JvmStatic
    fun messageOf(throwable: Throwable): String =
        if (throwable is ServiceException) throwable.message ?: "" else "网络异常，请稍后重试"
}
