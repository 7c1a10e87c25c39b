package lordelix.blocks.light.apronlighting.lightair

import lordelix.modcore.InstanceList
import lordelix.modcore.normal.TileNormal

import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ITickable
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

class TileLightAir : TileNormal(), ITickable {

    var parent: BlockPos? = null

    // Removes this block once the parent apron light is gone
    fun check() {
        val parent = this.parent
        parent?.let {
            if (world.isBlockLoaded(parent)) {
                val state = world.getBlockState(parent)
                val block = state.block
                if (block !== InstanceList.blockApronLighting) {
                    world.setBlockToAir(pos)
                }
            }
        }
    }

    override fun update() {
        val parent = this.parent
        parent?.let {
            if (world.isBlockLoaded(parent)) {
                val state = world.getBlockState(parent)
                val block = state.block
                if (block !== InstanceList.blockApronLighting) {
                    world.setBlockToAir(pos)
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    override fun getMaxRenderDistanceSquared(): Double =
            0.0

    override fun writeToNBT(nbt: NBTTagCompound): NBTTagCompound {
        // Flag lets readFromNBT leave parent null rather than read absent coordinates as 0,0,0.
        nbt.setBoolean("parent", parent != null)
        parent?.let {
            nbt.setInteger("x", it.x)
            nbt.setInteger("y", it.y)
            nbt.setInteger("z", it.z)
        }
        return nbt
    }

    override fun readFromNBT(nbt: NBTTagCompound) {
        if (nbt.getBoolean("parent")) {
            parent = BlockPos(nbt.getInteger("x"), nbt.getInteger("y"), nbt.getInteger("z"))
        }
    }
}
