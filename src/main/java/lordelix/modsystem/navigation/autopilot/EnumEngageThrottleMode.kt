package lordelix.modsystem.navigation.autopilot

/**
 * Throttle modes; in SPEED the carrier holds the speed set as IAS.
 */
enum class EnumEngageThrottleMode {
    N1, SPEED, CMD, CWS
}
