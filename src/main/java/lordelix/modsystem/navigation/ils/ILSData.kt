package lordelix.modsystem.navigation.ils

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID

/**
 * An ILS station. localizerAngDeg is the yaw of the line from the station out to the approach
 * side (the landing direction - 180); glideSlopeAngDeg is the glide path angle. It is received
 * only inside its localizer sector.
 */
class ILSData(
    name: String, x: Int, y: Int, z: Int,
    @JvmField val localizerAngDeg: Double,
    @JvmField val glideSlopeAngDeg: Double,
    freq: FrequencyID
) : NavRadioData(name, x, y, z, freq) {
    val localizerAngRad = Math.toRadians(localizerAngDeg)
    val glideSlopeAngRad = Math.toRadians(glideSlopeAngDeg)

    override val radioLongRangeSq: Double get() = 1000.0 * 1000.0
    override val haveRadioWideRange: Boolean get() = true
    override val radioWideRangeRad: Double get() = Math.toRadians(35.0)
}
