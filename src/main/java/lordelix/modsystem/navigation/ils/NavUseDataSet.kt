/*
 * Carries the position and yaw results of a chosen navigation station.
 */
package lordelix.modsystem.navigation.ils

import lordelix.util.Vec3D

open class NavUseDataSet(
	val pos: Vec3D,
	val localizerAngDeg: Double,
	val diffPosYaw: Double,
	val diffYaw: Double
) {

	open fun isILSData(): Boolean {
		return false
	}
}
