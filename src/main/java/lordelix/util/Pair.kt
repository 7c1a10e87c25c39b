package lordelix.util

/** A key and its value, compared by both. */
data class Pair<K, V>(val key: K, val value: V)
