package lordelix.modsystem.navigation.autopilot

/**
 * The autopilot's targets and modes for one aircraft. Headings and courses are compass degrees
 * (yaw + 180); ias is in tenths of a block per tick; altitudeActive is the LVLCHG target Y.
 */
interface IAutopilotSetting {
    var pitchMode: EnumPitchMode
    var rollMode: EnumRollMode
    var throttleMode: EnumEngageThrottleMode
    var ias: Int
    var headingActive: Int
    var headingReady: Int
    var altitudeActive: Int
    var courseDeg: Int

    /** True once after ias has changed. */
    val isUpdate: Boolean

    fun setCmdA(b: Boolean)
    fun setCmdB(b: Boolean)

    /** Makes the carrier's existence match the CMD A/B engage flags. */
    fun checkAndManageAPEngage()

    fun canUseVOR(): Boolean

    /** With to, the course to fly to the station; otherwise the reciprocal (FROM). */
    fun getVORCourseAngDeg(to: Boolean): Int
}
