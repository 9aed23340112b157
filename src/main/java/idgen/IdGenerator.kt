package idgen

import java.util.UUID

object IdGenerator {
    /** A random id: 32 lower-case hex digits. */
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")
}
