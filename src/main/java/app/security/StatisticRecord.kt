package app.security

/**
 * Events and errors collected for one business call; format gives them as one line.
 */
class StatisticRecord {
    private val events = ArrayList<String>()
    private val errors = ArrayList<String>()

    @Synchronized
    fun putEvent(key: String, value: String) {
        events.add("$key,$value")
    }

    @Synchronized
    fun putError(key: String, message: String, detail: String) {
        errors.add("$key,$message,$detail")
    }

    @Synchronized
    fun format(label: String): String = label + "|" + events.joinToString(";") + "|" + errors.joinToString(";")

    companion object {
        @JvmStatic
        fun describeError(th: Throwable): String = th.javaClass.name + ": " + th.message
    }
}
