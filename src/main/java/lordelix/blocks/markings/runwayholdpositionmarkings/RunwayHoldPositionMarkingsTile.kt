/*
 * Holds a hold-position marking tile's line type and line width, saves both to NBT, and gives the
 * client a render box sized from the width. setInfo replaces both values together and reports
 * whether either one changed.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import lordelix.modcore.normal.TileAngleLightNormal
import lordelix.util.getExtendAABB

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.math.AxisAlignedBB
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class RunwayHoldPositionMarkingsTile : TileAngleLightNormal() {

    var lineType = EnumRunwayHoldPositionMarkingsType.RunwayHoldPosition
    var lineWide: Int = 15

    fun setInfo(lineType: EnumRunwayHoldPositionMarkingsType, lineWide: Int): Boolean {
        // Returns false when both values already match, so the caller can skip sending an update.
        if (this.lineType == lineType && this.lineWide == lineWide) return false
        this.lineType = lineType
        this.lineWide = lineWide
        return true
    }

    @SideOnly(Side.CLIENT)
    override fun getRenderBoundingBox(): AxisAlignedBB {
        // The offsets are lineWide * 1.5 on each horizontal side and 0.2 upward; with the default
        // width 15 that is 22.5 each way.
        return getExtendAABB(-lineWide * 1.5, 0.0, -lineWide * 1.5, lineWide * 1.5, 0.2, lineWide * 1.5)
    }

    override fun func_145839_a(tag: NBTTagCompound) {
        super.func_145839_a(tag)

        // The key names and int types must stay in step with func_189515_b.
        this.lineType = EnumRunwayHoldPositionMarkingsType.getFromType(tag.func_74762_e("lineType"))
        this.lineWide = tag.func_74762_e("lineWide")
    }

    override fun func_189515_b(comp: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(comp)

        comp.func_74768_a("lineType", lineType.type)
        comp.func_74768_a("lineWide", lineWide)

        return comp
    }
}
