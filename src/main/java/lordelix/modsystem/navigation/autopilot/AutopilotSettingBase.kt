package lordelix.modsystem.navigation.autopilot

import lordelix.util.MathHelperAirPort

/**
 * The state both sides keep: the server per aircraft, the client for the aircraft it flies.
 */
abstract class AutopilotSettingBase : IAutopilotSetting {
    override var pitchMode = EnumPitchMode.ALTHOLD
    override var rollMode = EnumRollMode.HDGSEL
    override var throttleMode = EnumEngageThrottleMode.SPEED
    override var ias = 0
        set(value) {
            field = value
            updated = true
        }
    override var headingActive = 0
    override var headingReady = 0
    override var altitudeActive = 0
    override var courseDeg = 0
    var cmdAEngaged = false
    var cmdBEngaged = false

    private var updated = false
    // Reading clears the flag, so each change of ias is taken once.
    override val isUpdate: Boolean
        get() = updated.also { updated = false }

    override fun setCmdA(b: Boolean) {
        cmdAEngaged = b
    }

    override fun setCmdB(b: Boolean) {
        cmdBEngaged = b
    }

    override fun canUseVOR(): Boolean {
        return rollMode == EnumRollMode.VORLOC
    }

    override fun getVORCourseAngDeg(to: Boolean): Int {
        return if (to) courseDeg else MathHelperAirPort.floor360(courseDeg + 180)
    }
}
