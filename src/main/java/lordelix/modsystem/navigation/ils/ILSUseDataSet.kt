package lordelix.modsystem.navigation.ils

import lordelix.util.Vec3D

/**
 * The ILS station found for an aircraft: adds the glide path angle (degrees) and the vertical
 * offset from it (radians) to the lateral data.
 */
class ILSUseDataSet(
    pos: Vec3D,
    localizerAngDeg: Double,
    diffPosYaw: Double,
    val ilsApproachAngDeg: Double,
    val diffPosPitch: Double,
    diffYaw: Double
) : NavUseDataSet(pos, localizerAngDeg, diffPosYaw, diffYaw) {

    override fun isILSData(): Boolean {
        return true
    }
}
