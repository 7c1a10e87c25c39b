package lordelix.modsystem.navigation

/**
 * The client's navigation mode.
 */
object ClientNavSetting {
    var navMode = EnumNavMode.OFF
}
