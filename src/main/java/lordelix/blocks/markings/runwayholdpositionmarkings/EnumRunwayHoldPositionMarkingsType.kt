package lordelix.blocks.markings.runwayholdpositionmarkings

/**
 * RunwayHoldPosition is the solid/dashed runway-holding pattern (RunwayHoldPositionMarkingsModel),
 * ILSHoldPosition the ladder of the ILS critical area (RunwayHoldPositionMarkingsModel2).
 */
enum class EnumRunwayHoldPositionMarkingsType(val type: Int) {
    RunwayHoldPosition(0), ILSHoldPosition(1);

    companion object {
        /** An unknown number gives RunwayHoldPosition, the tile's default. */
        fun getFromType(type: Int) = values().firstOrNull { it.type == type } ?: RunwayHoldPosition
    }
}
