package lordelix.modsystem.navigation

/**
 * OFF: no guidance. Command: the virtual ILS of /ILS. NAV: the station on the active frequency.
 */
enum class EnumNavMode {
    OFF, Command, NAV
}
