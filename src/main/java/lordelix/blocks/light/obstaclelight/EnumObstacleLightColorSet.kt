package lordelix.blocks.light.obstaclelight

/** The obstacle light's colour and whether it flashes; labels are enumObstacleLightColorSet.<NAME>. */
enum class EnumObstacleLightColorSet(val red: Boolean, val flash: Boolean) {
    Red(true, false), RedFlash(true, true), White(false, false), WhiteFlash(false, true)
}
