package lordelix.modsystem.navigation.autopilot

/**
 * Roll modes of the autopilot panel; the carrier flies VORLOC itself.
 */
enum class EnumRollMode {
    HDGSEL, LNAV, VORLOC, APP
}
