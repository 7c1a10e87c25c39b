/*
 * Holds the settings of an aiming point marking on top of the angle kept by its parent tile: a bar
 * length type, a bar width and a centre spacing. setInfo replaces all three together and reports
 * whether anything differed, so a caller can skip syncing when nothing changed. The values are
 * saved to NBT and read back from it under fixed keys.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

import lordelix.modcore.normal.TileAngleLightNormal
import lordelix.util.getExtendAABB
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.math.AxisAlignedBB
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class RunwayAimingPointMarkingsTile : TileAngleLightNormal() {

    var lineLong = EnumRunwayAimingPointMarkingsLong.L45
    var lineWide = 6F
    var centerInterval = 18F

    //データを設定、変更があれば割合送信の命令、変更がなければそのままの命令として返す。
    fun setInfo(lineLong: EnumRunwayAimingPointMarkingsLong, lineWide: Float, centerInterval: Float): Boolean {

        // Returns false only when all three values equal the current ones, compared with exact
        // float equality.
        if (this.lineLong == lineLong && this.lineWide == lineWide && this.centerInterval == centerInterval) {
            return false
        }

        this.lineLong = lineLong
        this.lineWide = lineWide
        this.centerInterval = centerInterval

        return true
    }

    @SideOnly(Side.CLIENT)
    override fun getRenderBoundingBox(): AxisAlignedBB {
        // Box offsets are 1.5 times the bar length in both horizontal directions and 0.2 upward,
        // so a length of 10 gives offsets from -15 to 15.
        return getExtendAABB(-lineLong.long * 1.5, 0.0, -lineLong.long * 1.5, lineLong.long * 1.5, 0.2, lineLong.long * 1.5)
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // The length is stored as its integer type and mapped back to the enum through
        // getFromType.
        this.lineLong = EnumRunwayAimingPointMarkingsLong.getFromType(nbt.func_74762_e("lineLong"))
        this.lineWide = nbt.func_74760_g("lineWide")
        this.centerInterval = nbt.func_74760_g("centerInterval")
    }

    override fun func_189515_b(nbt: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(nbt)
        nbt.func_74768_a("lineLong", this.lineLong.type)
        nbt.func_74776_a("lineWide", this.lineWide)
        nbt.func_74776_a("centerInterval", this.centerInterval)
        return nbt
    }
}
