package lordelix.modsystem.navigation.autopilot

/**
 * Pitch modes of the autopilot panel; the carrier flies LVLCHG and APP itself.
 */
enum class EnumPitchMode {
    VNAV, VS, ALTHOLD, LVLCHG, APP
}
