package lordelix.modsystem.navigation

import lordelix.modsystem.navigation.frequency.FrequencyID

/**
 * A radio station (VOR) at a block position. Reception is measured to (x+0.5, y+1.5, z+0.5);
 * radioLongRangeSq is the squared range, and radioWideRangeRad the half angle of the sector
 * where the station is received when haveRadioWideRange is set (or the VOR TO side is wanted).
 */
open class NavRadioData(@JvmField val name: String, val x: Int, val y: Int, val z: Int, val frequencyID: FrequencyID) {
    open val radioLongRangeSq: Double get() = 2000.0 * 2000.0
    open val haveRadioWideRange: Boolean get() = false
    open val radioWideRangeRad: Double get() = Math.PI / 2
}
