/*
 * Holds a threshold marking's runway width and stripe length. setInfo updates them, NBT saves and
 * loads them, and on the client they size the render box so the stripes are still drawn when the
 * block itself is off screen.
 */
package lordelix.blocks.markings.runwaythresholdmarkings

import lordelix.modcore.normal.TileAngleLightNormal
import lordelix.util.getExtendAABB
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.math.AxisAlignedBB
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class RunwayThresholdMarkingsTile : TileAngleLightNormal() {
    var runwayWide = EnumRunwayThresholdMarkingsWide.W30
    var lineLong = 30F

    /** Returns true when anything changed. */
    fun setInfo(runwayWide: EnumRunwayThresholdMarkingsWide, lineLong: Float): Boolean {
        if (this.runwayWide == runwayWide && this.lineLong == lineLong) return false
        this.runwayWide = runwayWide
        this.lineLong = lineLong
        return true
    }

    @SideOnly(Side.CLIENT)
    override fun getRenderBoundingBox(): AxisAlignedBB {
        // The stripes run lineLong ahead and spread half the runway width each side, in any heading.
        val r = maxOf(runwayWide.wide / 2.0, lineLong.toDouble()) + 1
        // For W30 with lineLong 30, r = max(15, 30) + 1 = 31, which gives a 62-block square 0.2
        // high.
        return getExtendAABB(-r, 0.0, -r, r, 0.2, r)
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // The width is stored by enum name, so reordering the enum keeps saved worlds valid; a
        // name that matches no value falls back to W30.
        this.runwayWide = EnumRunwayThresholdMarkingsWide.values().firstOrNull { it.name == nbt.func_74779_i("runwayWide") } ?: EnumRunwayThresholdMarkingsWide.W30
        this.lineLong = nbt.func_74760_g("lineLong")
    }

    override fun func_189515_b(nbt: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(nbt)
        nbt.func_74778_a("runwayWide", runwayWide.name)
        nbt.func_74776_a("lineLong", lineLong)
        return nbt
    }
}
