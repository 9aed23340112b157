package pay

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the last WeChat pay result code (BaseResp.errCode as text: "0" paid, "-1" error,
 * "-2" cancelled) where the app can read or collect it.
 */
object WxPayResultHolder {

    private val _payResult = MutableStateFlow<String?>(null)

    @JvmStatic
    val payResult: StateFlow<String?> = _payResult

    @JvmStatic
    fun updatePayResult(code: String) {
        _payResult.value = code
    }
}
