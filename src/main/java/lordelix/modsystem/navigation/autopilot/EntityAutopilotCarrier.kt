/*
 * Flies a carried entity under autopilot by riding it as a thin carrier entity that moves itself
 * along a velocity built from a speed, a heading angle and a climb angle. setVelHorizontal seeds
 * these values from the aircraft's current motion. Each tick the server then steers them from the
 * autopilot pitch and roll modes and the active navigation data, and publishes them through five
 * synced float parameters. Clients read those parameters back whenever they change. The motion is
 * applied to the carrier, and the ride-position hook copies motion, position and rotation onto the
 * passenger, so the carried entity follows.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.ILSUseDataSet
import lordelix.modsystem.navigation.ils.NavFreqManager
import lordelix.modsystem.navigation.ils.NavUseDataSet
import lordelix.util.MathHelperAirPort
import lordelix.util.ParentEntityGetter
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import net.minecraft.block.Block
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.Entity
import net.minecraft.entity.MoverType
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.MathHelper
import net.minecraft.world.World

class EntityAutopilotCarrier: Entity {
    /**
     * Only the server clears this when the passenger has left. On the client it is filled from the
     * first passenger during the tick.
     */
    var carringEntity: Entity?
    var apSetting: IAutopilotSetting? = null
    /**
     * Speed in blocks per tick. The velocity sent to func_70091_d is rebuilt from spd, vecYawRad
     * and vecPitchRad on every tick.
     */
    var spd = 0.0
    var vecYawRad = 0.0
    var vecPitchRad = 0.0

    companion object {
        /**
         * These five float parameters carry speed, heading angle, climb angle and both rotation
         * angles from the server to clients. The first three are in radians and the rotations are
         * in degrees.
         */
        val dwidSpd = EntityDataManager.func_187226_a(EntityAutopilotCarrier::class.java, DataSerializers.field_187193_c)
        val dwidVecYaw = EntityDataManager.func_187226_a(EntityAutopilotCarrier::class.java, DataSerializers.field_187193_c)
        val dwidVecPitch = EntityDataManager.func_187226_a(EntityAutopilotCarrier::class.java, DataSerializers.field_187193_c)
        val dwidRotYaw = EntityDataManager.func_187226_a(EntityAutopilotCarrier::class.java, DataSerializers.field_187193_c)
        val dwidRotPitch = EntityDataManager.func_187226_a(EntityAutopilotCarrier::class.java, DataSerializers.field_187193_c)
    }

    override fun func_70088_a() {
        // Each parameter must be registered here with a 0f default before the setter calls in
        // setVelHorizontal or func_70071_h_ can update it.
        this.field_70180_af.func_187214_a(dwidSpd, 0f)
        field_70180_af.func_187214_a(dwidVecYaw, 0f)
        field_70180_af.func_187214_a(dwidVecPitch, 0f)
        field_70180_af.func_187214_a(dwidRotYaw, 0f)
        field_70180_af.func_187214_a(dwidRotPitch, 0f)
    }

    constructor(world: World): super(world) {
        this.carringEntity = null
        // This gives the carrier a 0.6 by 0.01 box.
        this.field_70130_N = 0.6f
        this.field_70131_O = 0.01f
    }

    constructor(world: World, apSetting: IAutopilotSetting): this(world) {
        this.apSetting = apSetting
    }

    /**
     * The parent's full 3D speed becomes the carrier speed. For example, motion (0.3, 0, 0.4)
     * gives spd 0.5 and ias floor(5.0) = 5, and heading -atan2(0.3, 0.4), about -36.87 degrees.
     * Pitch is reset to level. The tick formulas then rebuild x = -sin(yaw)*0.5 = 0.3 and z =
     * cos(yaw)*0.5 = 0.4.
     */
    fun setVelHorizontal(parent: Entity) {
        spd = parent.field_70159_w * parent.field_70159_w +parent. field_70181_x * parent.field_70181_x + parent.field_70179_y * parent.field_70179_y
        spd = sqrt(spd)
        apSetting!!.ias = MathHelper.func_76128_c(spd * 10)
        (apSetting as AutopilotSettingEntity).syncThrottleData()
        vecYawRad = -atan2(parent.field_70159_w, parent.field_70179_y)
        field_70177_z = Math.toDegrees(vecYawRad).toFloat()
        vecPitchRad = 0.0
        field_70125_A = Math.toDegrees(vecPitchRad).toFloat()

        // The values are pushed to the synced parameters so clients start from the same vector.
        field_70180_af.func_187227_b(dwidSpd, spd.toFloat())
        field_70180_af.func_187227_b(dwidVecYaw, vecYawRad.toFloat())
        field_70180_af.func_187227_b(dwidVecPitch, vecPitchRad.toFloat())
        field_70180_af.func_187227_b(dwidRotYaw, field_70177_z)
        field_70180_af.func_187227_b(dwidRotPitch, field_70125_A)
    }

    override fun func_70071_h_() {
        super.func_70071_h_()
        // With no passenger, the carrier ends itself on the server if it never carried anything.
        // If it did, it releases the carried entity.
        if (this.func_184188_bt().size == 0) {
            if (this.carringEntity == null && !field_70170_p.field_72995_K) {
                this.func_70106_y()
                return
            }
            if (this.carringEntity != null) {
                // The carried entity is placed at the carrier position, lowered by its
                // func_70033_W offset plus 0.05. Both CMD channels are then dropped and the engage
                // state is rechecked, so the autopilot disengages when the rider leaves.
                carringEntity!!.func_70012_b(field_70165_t, field_70163_u - carringEntity!!.func_70033_W() + 0.05, field_70161_v, field_70177_z, field_70125_A)
                carringEntity = null
                apSetting?.setCmdA(false)
                apSetting?.setCmdB(false)
                apSetting?.checkAndManageAPEngage()
                if (!field_70170_p.field_72995_K) {
                    (apSetting as AutopilotSettingEntity).syncEngageData()
                }
            }
        } else {
            // On the client the carried entity is only known through the passenger list, so it is
            // taken from index 0.
            if (field_70170_p.field_72995_K && carringEntity == null && this.func_184188_bt().size > 0) {
                carringEntity = this.func_184188_bt()[0]
            }
        }

        // When func_187223_a reports changed data, the local fields are reloaded from the synced
        // parameters. This keeps client motion in step with the server's steering.
        if (field_70180_af.func_187223_a()) {
            spd = field_70180_af.func_187225_a(dwidSpd).toDouble()
            vecYawRad = field_70180_af.func_187225_a(dwidVecYaw).toDouble()
            vecPitchRad = field_70180_af.func_187225_a(dwidVecPitch).toDouble()
            field_70177_z = field_70180_af.func_187225_a(dwidRotYaw)
            field_70125_A = field_70180_af.func_187225_a(dwidRotPitch)
        }

        // Autopilot steering runs only on the server and only with a setting attached. The pitch
        // block runs first, then the roll block, and their results are synced together at the end.
        if (!field_70170_p.field_72995_K && apSetting != null) {
            autopilot@
            do {
                when (apSetting!!.pitchMode) {
                    // In level change the carrier stays level. The climb or descent is added later
                    // as a fixed vertical step.
                    EnumPitchMode.LVLCHG -> {
                        vecPitchRad = 0.0
                    }
                    EnumPitchMode.APP -> {
                        //AOA Setting phase

                        val aircraft = (apSetting as AutopilotSettingEntity).aircraft
                        (apSetting as AutopilotSettingEntity).carrier?.apply {
                            // The carrier's field_70122_E flag is copied onto the aircraft so the
                            // ground check below sees the carrier's value.
                            aircraft.field_70122_E = this.field_70122_E
                        }

                        // This check runs only when JVM assertions are enabled.
                        assert(aircraft == carringEntity)

                        // On touchdown the approach ends. Pitch is levelled, the modes become
                        // ALTHOLD/HDGSEL, both CMD channels are released, and all three groups are
                        // synced.
                        if (ParentEntityGetter.isOnGrownd(aircraft, true)) {
                            field_70125_A = 0f
                            vecPitchRad = 0.0

                            apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                            apSetting!!.rollMode = EnumRollMode.HDGSEL
                            apSetting!!.setCmdA(false)
                            apSetting!!.setCmdB(false)
                            apSetting!!.checkAndManageAPEngage()
                            (apSetting as AutopilotSettingEntity).syncEngageData()
                            (apSetting as AutopilotSettingEntity).syncPitchData()
                            (apSetting as AutopilotSettingEntity).syncRollData()
                            break@autopilot
                        }

                        val freq: FrequencyID? = (apSetting as AutopilotSettingEntity).freqActive
                        val dataSet: ILSUseDataSet? = NavFreqManager.getActiveILS(aircraft, freq, apSetting as AutopilotSettingEntity)

                        // With no usable ILS data the modes fall back to ALTHOLD/HDGSEL. The
                        // heading is set to the current yaw plus 180, the reverse of the minus-180
                        // mapping in setRotation.
                        if (dataSet == null) {
                            apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                            (apSetting as AutopilotSettingEntity).syncPitchData()
                            apSetting!!.rollMode = EnumRollMode.HDGSEL
                            apSetting!!.headingActive = (field_70177_z.roundToInt() + 180)
                            apSetting!!.headingReady = apSetting!!.headingActive
                            (apSetting as AutopilotSettingEntity).syncRollData()
                            break@autopilot
                        }

                        val approachPitchAng = dataSet.ilsApproachAngDeg
                        // This converts the localizer bearing into the carrier's yaw convention.
                        // For example, 90 becomes 270, wraps to -90, and is negated to 90.
                        val approachYawAng = -MathHelper.func_76138_g(dataSet.localizerAngDeg + 180)

                        run {
                            val diffPosYaw = dataSet.diffPosYaw
                            // Within 0.0436 rad (about 2.5 degrees) of the course, the heading is
                            // the course plus three times the lateral offset. Outside that band
                            // the gain is four, to intercept more sharply.
                            if (Math.abs(diffPosYaw) <= 0.0436) {
                                vecYawRad = Math.toRadians(approachYawAng) + dataSet.diffPosYaw.toFloat() * 3
                                field_70177_z = approachYawAng.toFloat() + Math.toDegrees(dataSet.diffPosYaw).toFloat() * 3
                            } else {
                                val diffYaw = dataSet.diffYaw
                                // The intercept heading is skipped while the aircraft is within 90
                                // degrees of the course and already turned past the intercept
                                // heading on the side of the offset. In that case the current
                                // heading is kept.
                                if (!(Math.abs(diffYaw) < 90 && (dataSet.diffPosYaw > 0 && field_70177_z > approachYawAng + Math.toDegrees(dataSet.diffPosYaw) || dataSet.diffPosYaw < 0 && field_70177_z < approachYawAng + Math.toDegrees(dataSet.diffPosYaw)))) {
                                    vecYawRad = Math.toRadians(approachYawAng) + dataSet.diffPosYaw.toFloat() * 4
                                    field_70177_z = approachYawAng.toFloat() + Math.toDegrees(dataSet.diffPosYaw).toFloat() * 4
                                }
                            }
                        }

                        var flareMode = false
                        // The column scan runs only below 17 blocks above the height func_189649_b
                        // reports for this x/z column. It checks 19 blocks, from iY-18 up to iY
                        // inclusive, and stops at the first block that passes both checks.
                        if (field_70163_u < field_70170_p.func_189649_b(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)) + 17) {
                            val iX = MathHelper.func_76128_c(field_70165_t)
                            val iY = MathHelper.func_76128_c(field_70163_u)
                            val iZ = MathHelper.func_76128_c(field_70161_v)
                            LGJ@for (y in iY - 18..iY) {
                                val blockPos = BlockPos(iX, y, iZ)
                                val blockState: IBlockState = field_70170_p.func_180495_p(blockPos)
                                val block: Block = blockState.func_177230_c()
                                if (block.func_176209_a(field_70170_p.func_180495_p(blockPos), false)) {
                                    if (block.func_149703_v()) {
                                        flareMode = true
                                        break@LGJ
                                    }
                                }
                            }
                        }
                        // In flare the nose rotation is held at -5 degrees. Otherwise it is -3
                        // degrees, corrected by 1.5 times the vertical offset in degrees.
                        if (flareMode) {
                            field_70125_A = -5f
                        } else {
                            field_70125_A = -3f - Math.toDegrees(dataSet.diffPosPitch).toFloat() * 1.5f
                        }
                        // The travel angle follows the glide slope downward, with a 2.5 gain on
                        // the vertical offset. For a 3 degree slope with no offset, this gives
                        // -0.0524 rad, so at spd 0.5 the carrier sinks about 0.026 blocks per
                        // tick.
                        vecPitchRad = -Math.toRadians(approachPitchAng) + dataSet.diffPosPitch.toFloat() * 2.5f
                        break@autopilot
                    }
                    else -> {}
                }
            } while (false)

            autopilot@
            do {
                when (apSetting!!.rollMode) {
                    // VOR/LOC steers only the heading, using the same capture rule as the
                    // approach. If nav data is missing, both modes fall back to ALTHOLD/HDGSEL.
                    EnumRollMode.VORLOC -> {
                        val aircraft = (apSetting as AutopilotSettingEntity).aircraft
                        assert(aircraft == carringEntity)
                        val freq: FrequencyID? = (apSetting as AutopilotSettingEntity).freqActive
                        val dataSet: NavUseDataSet? = NavFreqManager.getActiveNav(aircraft, freq, apSetting as AutopilotSettingEntity, true)

                        if (dataSet == null) {
                            apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                            apSetting!!.rollMode = EnumRollMode.HDGSEL
                            (apSetting as AutopilotSettingEntity).syncPitchData()
                            (apSetting as AutopilotSettingEntity).syncRollData()
                            break@autopilot
                        }

                        val approachYawAng = -MathHelper.func_76138_g(dataSet.localizerAngDeg + 180)

                        run {
                            val diffPosYaw = dataSet.diffPosYaw
                            if (Math.abs(diffPosYaw) <= 0.0436) {
                                vecYawRad = Math.toRadians(approachYawAng) + dataSet.diffPosYaw.toFloat() * 3
                                field_70177_z = approachYawAng.toFloat() + Math.toDegrees(dataSet.diffPosYaw).toFloat() * 3
                            } else {
                                val diffYaw = dataSet.diffYaw
                                if (!(Math.abs(diffYaw) < 90 && (dataSet.diffPosYaw > 0 && field_70177_z > approachYawAng + Math.toDegrees(dataSet.diffPosYaw) || dataSet.diffPosYaw < 0 && field_70177_z < approachYawAng + Math.toDegrees(dataSet.diffPosYaw)))) {
                                    vecYawRad = Math.toRadians(approachYawAng) + dataSet.diffPosYaw.toFloat() * 4
                                    field_70177_z = approachYawAng.toFloat() + Math.toDegrees(dataSet.diffPosYaw).toFloat() * 4
                                }
                            }
                        }


                        // The travel heading is recomputed from the rotation yaw. This stays
                        // consistent with the branches above, and it realigns the motion with the
                        // current yaw when the capture rule left the heading unchanged.
                        vecYawRad = Math.toRadians(field_70177_z.toDouble())
                    }
                    else -> {}
                }
                break
            } while (false)


            // The synced values are published after both mode blocks, so a client gets the
            // combined result of one tick.
            field_70180_af.func_187227_b(dwidVecYaw, vecYawRad.toFloat())
            field_70180_af.func_187227_b(dwidVecPitch, vecPitchRad.toFloat())
            field_70180_af.func_187227_b(dwidRotYaw, field_70177_z)
            field_70180_af.func_187227_b(dwidRotPitch, field_70125_A)
        }

        // The heading and climb angles are turned into a velocity. The vertical part is
        // sin(pitch)*spd, and the horizontal part cos(pitch)*spd is split by -sin and cos of the
        // heading.
        field_70181_x = sin(vecPitchRad) * spd
        val velH = cos(vecPitchRad) * spd
        field_70159_w = -sin(vecYawRad) * velH
        field_70179_y = cos(vecYawRad) * velH


        if (!field_70170_p.field_72995_K) {
            // With no setting attached, the carrier cannot steer, so the server removes it.
            if (apSetting == null) {
                this.func_70106_y()
                return
            }
            if (apSetting!!.isUpdate) {
                // In SPEED mode the target speed is ias/10, so ias 5 gives spd 0.5. This is the
                // inverse of the scaling in setVelHorizontal.
                if (apSetting!!.throttleMode == EnumEngageThrottleMode.SPEED) {
                    spd = apSetting!!.ias.toDouble() / 10
                    field_70180_af.func_187227_b(dwidSpd, spd.toFloat())
                }
            }

            // Level change adds one block per tick of vertical motion toward altitudeActive,
            // compared on the floored height. For example, y 63.7 with target 64 climbs. When
            // floor(y) equals the target, the mode switches to ALTHOLD and vertical motion stops.
            if (apSetting!!.pitchMode == EnumPitchMode.LVLCHG) {
                val nowMC = MathHelper.func_76128_c(field_70163_u)
                if (nowMC < apSetting!!.altitudeActive) {
                    field_70181_x += 1
                } else {
                    if (nowMC == apSetting!!.altitudeActive) {
                        vecPitchRad = 0.0
                        apSetting!!.pitchMode = EnumPitchMode.ALTHOLD
                        (apSetting as AutopilotSettingEntity).syncPitchData()
                        field_70181_x = 0.0
                    } else {
                        field_70181_x -= 1
                    }
                }
            }
        }

        // The final motion, including the level-change step, is applied through func_70091_d.
        this.func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y)

    }

    /**
     * The passenger receives the carrier's motion, position raised by 0.05, and rotation. The hook
     * is then called on the passenger for each of its own riders, so nested riders follow the same
     * position.
     */
    override fun func_184232_k(passenger: Entity) {
        if (!func_184196_w(passenger)) {
            return
        }
        passenger.field_70159_w = this.field_70159_w
        passenger.field_70181_x = this.field_70181_x
        passenger.field_70179_y = this.field_70179_y
        passenger.field_70165_t = this.field_70165_t
        passenger.field_70163_u = this.field_70163_u + 0.05
        passenger.field_70161_v = this.field_70161_v
        passenger.field_70177_z = this.field_70177_z
        passenger.field_70125_A = this.field_70125_A

        for (pa in passenger.func_184188_bt()) {
            passenger.func_184232_k(pa)
        }

    }

    /**
     * The yaw is shifted by 180 through floor360 before it becomes the rotation, and the travel
     * heading is taken from that rotation. All four angle parameters are then resynced.
     */
    fun setRotation(yaw: Int, pitch: Int) {
        func_70101_b(MathHelperAirPort.floor360(yaw - 180).toFloat(), pitch.toFloat())
        vecYawRad = Math.toRadians(field_70177_z.toDouble())
        field_70180_af.func_187227_b(dwidVecYaw, vecYawRad.toFloat())
        field_70180_af.func_187227_b(dwidRotYaw, field_70177_z)
        field_70180_af.func_187227_b(dwidRotPitch, field_70125_A)
        field_70180_af.func_187227_b(dwidVecPitch, vecPitchRad.toFloat())
    }

    /**
     * Nothing is saved or loaded, so a reloaded carrier has no carried entity or setting. It is
     * removed on its first server tick.
     */
    override fun func_70037_a(nbt: NBTTagCompound) {}
    override fun func_70014_b(nbt: NBTTagCompound) {}
}
