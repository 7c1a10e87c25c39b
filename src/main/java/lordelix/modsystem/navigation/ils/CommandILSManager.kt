package lordelix.modsystem.navigation.ils

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.autopilot.IAutopilotSetting
import lordelix.util.MathHelperAirPort
import lordelix.util.roundStepDeg

import kotlin.math.roundToInt

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.util.math.MathHelper

/**
 * The virtual ILS of /ILS (its centre, localizer and approach angle), the named positions it can
 * be set to, and the ILS angles from the config.
 */
object CommandILSManager {
    var ilsApproachAngDeg = 5.0
    var ilsApproachAngRad = Math.toRadians(ilsApproachAngDeg)
    // Half angle of the glide path sector in which an ILS station is received.
    var ilsWideAngRad = 0.35
    // Guidance only until touchdown.
    var approaching = false
    var force = false

    var centerX = 0.0
    var centerY = 0.0
    var centerZ = 0.0
    var localizerAngRad = 0.0
    var approachAngRad = ilsApproachAngRad
    var centerList = HashMap<String, NavRadioData>()

    /** The player's block and yaw - 180 on the 15 degree steps, as RegisterThisPos stores them. */
    fun setPosAndAng(player: EntityPlayer) {
        setPosAndAng(floorToBlock(player.field_70165_t).toDouble(), floorToBlock(player.field_70163_u).toDouble(),
                floorToBlock(player.field_70161_v).toDouble(), roundTo15Deg(player.field_70177_z - 180), ilsApproachAngDeg)
    }

    fun setPosAndAng(x: Double, y: Double, z: Double, angDeg: Double, approachAngDeg: Double) {
        centerX = x
        centerY = y
        centerZ = z
        localizerAngRad = Math.toRadians(angDeg)
        approachAngRad = Math.toRadians(approachAngDeg)
    }

    /** Moves the centre to the station and sets the autopilot's course to fly in along it. */
    fun setActiveNavData(center: NavRadioData, s: IAutopilotSetting) {
        val angDeg = if (center is ILSData) center.localizerAngDeg else Math.toDegrees(localizerAngRad)
        setPosAndAng(center.x.toDouble(), center.y.toDouble(), center.z.toDouble(), angDeg,
                if (center is ILSData) center.glideSlopeAngDeg else ilsApproachAngDeg)
        s.courseDeg = MathHelperAirPort.floor360(angDeg.roundToInt())
    }

    fun floorToBlock(d: Double): Int {
        return MathHelper.func_76128_c(d)
    }

    fun roundTo15Deg(f: Float): Double {
        return f.roundStepDeg(15).toDouble()
    }
}
