package lordelix.blocks.markings.runwayaimingpointmarkings

/** The bar length of the aiming point marking in blocks (metres); type is the NBT number. */
enum class EnumRunwayAimingPointMarkingsLong(val long: Float, val type: Int) {
    L45(45F, 0), L60(60F, 1);

    companion object {
        /** An unknown type gives L45, the tile's default. */
        fun getFromType(type: Int) = values().firstOrNull { it.type == type } ?: L45
    }
}
