package lordelix.modsystem.navigation.autopilot

/**
 * The client's copy of the autopilot of the aircraft it flies, as the server last sent it.
 * Carriers are made by the server only.
 */
object AutopilotSettingCli : AutopilotSettingBase() {
    override fun checkAndManageAPEngage() {}
}
