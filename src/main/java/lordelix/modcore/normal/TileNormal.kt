/*
 * Base tile entity that reads its facing from the horizontal property of its block state. It puts
 * its full NBT into both the update tag and the update packet, and reads that compound back when a
 * packet arrives. On the client it reports the largest double from `func_145833_n`. Its render box
 * comes from a `BlockNormal`'s `aabb` when the block is one.
 */
package lordelix.modcore.normal

import net.minecraft.block.BlockHorizontal
import net.minecraft.block.properties.PropertyDirection
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.server.SPacketUpdateTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumFacing
import net.minecraft.util.math.AxisAlignedBB
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

open class TileNormal : TileEntity {
    constructor(){}
    val FACING: PropertyDirection = BlockHorizontal.field_185512_D
    open val facing: EnumFacing
        get() {
            // Needs the world to be set, and the block state at this position must carry the
            // horizontal facing property.
            return func_145831_w().func_180495_p(func_174877_v()).func_177229_b(FACING)
        }

    @SideOnly(Side.CLIENT)
    override fun func_145833_n():Double {
        // Any distance compared against this stays below it.
        return java.lang.Double.MAX_VALUE
    }

    override fun func_189517_E_(): NBTTagCompound? {
        return this.func_189515_b(NBTTagCompound())
    }

    override fun func_189518_D_(): SPacketUpdateTileEntity? {
        val nbtTagCompound: NBTTagCompound = NBTTagCompound()
        this.func_189515_b(nbtTagCompound)
        // The packet carries this tile's position, the value 1 and everything `func_189515_b`
        // wrote.
        return SPacketUpdateTileEntity(this.field_174879_c, 1, nbtTagCompound)
    }

    @SideOnly(Side.CLIENT)
    override fun getRenderBoundingBox(): AxisAlignedBB? {
        val bb: AxisAlignedBB?
        if(this.field_145854_h is BlockNormal) {
            bb =
                    (this.field_145854_h as BlockNormal).aabb.func_186670_a(this.field_174879_c)
        } else {
            bb = super.getRenderBoundingBox()
        }
        return bb
    }

    override fun onDataPacket(net: NetworkManager?, pkt: SPacketUpdateTileEntity) {
        // Loads the whole compound written at send time, so both sides stay on the same NBT
        // layout.
        this.func_145839_a(pkt.func_148857_g())
    }
}
