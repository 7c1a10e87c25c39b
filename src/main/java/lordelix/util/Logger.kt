package lordelix.util

/** The mod's log: lines go to standard error with the mod id and level in front. */
object Logger {
    @JvmStatic
    fun error(message: String) = System.err.println("[lordelix] ERROR $message")
}
