/*
 * Keeps one entity's radar track: a log of up to 11 positions with the newest at index 0, plus the
 * movement vector, speed, lost count and a controller assignment. updatePosOn5sSer shifts the log
 * and recomputes vector and speed. writeData serializes the state, readData rebuilds it through
 * the secondary constructor, and updateRadarDataSerToCli copies a decoded instance into an
 * existing one. The control type is reported only to the controller whose name matches.
 */
package lordelix.radar

import lordelix.util.Vec3D
import lordelix.util.readVec3D
import lordelix.util.writeVec3D
import java.io.DataInput
import java.io.DataOutput
import java.io.IOException
import net.minecraft.util.math.MathHelper

class RadarData(val entityID: Int, nowPos: Vec3D) {

    /**
     * posLog[0] must be non-null; init first stores it in a fresh array, then this body replaces
     * that array with the given one.
     */
    constructor(entityID: Int, posLog: Array<Vec3D?>, nowVec: Vec3D, nowSpeed: Int, lostCnt: Int, controllerName: String, atcType: ATCType) : this(entityID, posLog[0]!!) {
        this.posLog = posLog
        this.nowVec = nowVec
        this.nowSpeed = nowSpeed
        this.lostCnt = lostCnt
        this.controllerName = controllerName
        this.atcType = atcType
    }

    var controllerName = ""
    private var atcType: ATCType = ATCType.NotUnderMyControl
    var scheduledPassagePoints: String? = null
    var scheduledTransitTime: String? = null
    var nowVec = Vec3D(0.0, 0.0, 0.0)
    var nowSpeed = 0
    var posLog = arrayOfNulls<Vec3D>(11)
    val nowAltitude: Double
        get() = nowPos.y

    /**
     * Compares current height with the entry two updates back; a change over 20 gives an arrow,
     * e.g. 100 against 75 gives ↑.
     */
    val altitudeChange: String
        get() =
            when {
                posLog[2] == null -> "→"
                nowPos.y - posLog[2]!!.y > 20 -> "↑"
                nowPos.y - posLog[2]!!.y < -20 -> "↓"
                else -> "→"
            }
    val nowPos: Vec3D
        get() = posLog[0]!!
    var expectedPosition: Vec3D? = null //TODO publicであること不可欠か？
    val isLost: Boolean
        get() = lostCnt > 0
    var lostCnt = 0
    var stripData: StripData? = null

    init {
        // Here nowPos is the constructor parameter, not the property, which would read the
        // still-empty slot.
        posLog[0] = nowPos
    }

    fun setATCType(controllerName: String, atcType: ATCType) {
        // With the name cleared, getATCType yields NotUnderMyControl for every caller.
        if (atcType == ATCType.NotUnderMyControl)
            this.controllerName = ""
        else
            this.controllerName = controllerName
        this.atcType = atcType
    }

    fun getATCType(controllerName: String): ATCType {
        return if (this.controllerName == controllerName) atcType else ATCType.NotUnderMyControl

    }

    fun updatePosOn5sSer(nowPos: Vec3D) {
        // Moves entries 0..9 to 1..10 and drops the oldest; arraycopy handles the overlap.
        System.arraycopy(posLog, 0, posLog, 1, 10)
        posLog[0] = nowPos
        if (posLog[1] != null) {
            nowVec = posLog[0]!!.minus(posLog[1])
            // Scales nowVec.sqrt() by 20/100 before the MathHelper conversion, so 500 gives 100.
            nowSpeed = MathHelper.func_76128_c((nowVec.sqrt() / 100) * 20)
        }
    }


    fun updateRadarDataSerToCli(radarData: RadarData) {
        // Shares the other instance's array rather than copying it; stripData, expectedPosition
        // and the scheduled fields stay unchanged.
        posLog = radarData.posLog
        nowVec = radarData.nowVec
        nowSpeed = radarData.nowSpeed
        lostCnt = radarData.lostCnt
        controllerName = radarData.controllerName
        atcType = radarData.atcType
    }

    @Throws(IOException::class)
    fun writeData(out: DataOutput) {
        with(out) {
            writeInt(entityID)
            // Writes only the leading non-null entries, which holds because the shifting log keeps
            // its nulls at the end.
            writeInt(posLog.count { it != null })
            for (i in 0 until posLog.count { it != null })
                writeVec3D(posLog[i]!!)
            writeVec3D(nowVec)
            writeInt(nowSpeed)
            writeInt(lostCnt)
            writeUTF(controllerName)
            // Written by name; readData parses it with valueOf, which throws on an unknown name.
            writeUTF(atcType.name)
        }
    }


    companion object {
        @Throws(IOException::class)
        fun readData(input: DataInput): RadarData {
            with(input) {
                val entityID = readInt()
                val posLog = arrayOfNulls<Vec3D>(11)
                val posCount = readInt()
                // Accepting only 1..11 guarantees posLog[0] is set for the constructor.
                if (posCount < 1 || posCount > posLog.size)
                    throw IOException("Invalid position log count: $posCount")
                for (i in 0 until posCount)
                    posLog[i] = readVec3D()
                val nowVec = readVec3D()
                val nowSpeed = readInt()
                val lostCnt = readInt()
                val controllerName = readUTF()
                val atcType = ATCType.valueOf(readUTF())
                return RadarData(entityID, posLog, nowVec, nowSpeed, lostCnt, controllerName, atcType)
            }
        }
    }
}
