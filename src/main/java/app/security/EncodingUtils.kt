package app.security

/**
 * Stands for the decoder AppUtils hides a class name and an IV behind. Hidden strings stay hidden:
 * there is no working decoder, decode always gives null, so AppUtils' AES helpers fail (they
 * return null or throw). No job uses them.
 */
object EncodingUtils {
    @JvmStatic
    fun decode(encoded: String): ByteArray? = null
}
