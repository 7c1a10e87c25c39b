/*
 * Ties a light-air block to the apron light that placed it. Both the tick and check() read the
 * stored parent position and remove this block when that position is loaded and no longer holds
 * the apron lighting block. The parent is saved to NBT behind a boolean flag and is restored only
 * when that flag is set.
 */
package lordelix.blocks.light.apronlighting.lightair

import lordelix.modcore.InstanceList
import lordelix.modcore.normal.TileNormal

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ITickable
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class TileLightAir : TileNormal(), ITickable {

    /**
     * Null means no owner is known, and the block then never removes itself.
     */
    var parent: BlockPos? = null

    // Removes this block once the parent apron light is gone
    fun check() {
        val parent = this.parent
        parent?.let {
            // An unloaded parent position is not treated as gone, so the block stays until the
            // parent can be read.
            if (field_145850_b.func_175667_e(parent)) {
                val state = field_145850_b.func_180495_p(parent)
                val block = state.func_177230_c()
                if (block !== InstanceList.blockApronLighting) {
                    field_145850_b.func_175698_g(field_174879_c)
                }
            }
        }
    }

    /**
     * Runs the same test as check(), but on every tick.
     */
    override fun func_73660_a() {
        val parent = this.parent
        parent?.let {
            if (field_145850_b.func_175667_e(parent)) {
                val state = field_145850_b.func_180495_p(parent)
                val block = state.func_177230_c()
                if (block !== InstanceList.blockApronLighting) {
                    field_145850_b.func_175698_g(field_174879_c)
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    override fun func_145833_n(): Double =
            0.0

    override fun func_189515_b(nbt: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(nbt)
        nbt.func_74757_a("parent", parent != null)
        parent?.let {
            nbt.func_74768_a("parentX", it.func_177958_n())
            nbt.func_74768_a("parentY", it.func_177956_o())
            nbt.func_74768_a("parentZ", it.func_177952_p())
        }
        return nbt
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // Data without the flag reads it as false, which leaves parent null.
        if (nbt.func_74767_n("parent")) {
            parent = BlockPos(nbt.func_74762_e("parentX"), nbt.func_74762_e("parentY"), nbt.func_74762_e("parentZ"))
        }
    }
}
