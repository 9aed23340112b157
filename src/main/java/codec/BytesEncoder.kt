package codec

import android.util.Base64

object BytesEncoder {
    /** Base64 (standard alphabet) to bytes; throws IllegalArgumentException on bad input. */
    @JvmStatic
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
