package lordelix.radar

/**
 * Who controls a radar target, as one controller sees it.
 */
enum class ATCType {
    NotUnderMyControl, UnderMyControl
}
