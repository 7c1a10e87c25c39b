/*
 * Light-giving block whose level lives in its state. The LIGHT property holds 0..13, the meta maps
 * to and from it, and getLightValue returns it, so the light level is the meta the block was
 * placed with, capped at 13.
 */
package lordelix.blocks.light.apronlighting.lightair

import net.minecraft.block.Block
import net.minecraft.block.ITileEntityProvider
import net.minecraft.block.material.Material
import net.minecraft.block.properties.PropertyInteger
import net.minecraft.block.state.BlockStateContainer
import net.minecraft.block.state.IBlockState
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.EnumBlockRenderType
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IBlockAccess
import net.minecraft.world.World

/** Invisible, walk-through air that gives off light; the meta (0..13) is the light level. */
class BlockLightAir : Block(Material.field_151579_a), ITileEntityProvider {
    init {
        func_149663_c("LightAir")
        setRegistryName("LightAir")
    }

    override fun func_180661_e(): BlockStateContainer = BlockStateContainer(this, LIGHT)
    /**
     * Metas above 13 fold down to 13, so 15 gives light 13, because LIGHT allows no higher value.
     */
    override fun func_176203_a(meta: Int): IBlockState = func_176223_P().func_177226_a(LIGHT, Math.min(meta, 13))
    override fun func_176201_c(state: IBlockState): Int = state.func_177229_b(LIGHT)
    /**
     * The level comes straight from the state, not from the tile entity.
     */
    override fun getLightValue(state: IBlockState, world: IBlockAccess, pos: BlockPos): Int = state.func_177229_b(LIGHT)
    override fun func_180646_a(state: IBlockState, world: IBlockAccess, pos: BlockPos): AxisAlignedBB? = null
    override fun func_176200_f(world: IBlockAccess, pos: BlockPos): Boolean = true
    override fun func_149662_c(state: IBlockState): Boolean = false
    /**
     * Nothing is drawn for this block.
     */
    override fun func_149645_b(state: IBlockState): EnumBlockRenderType = EnumBlockRenderType.INVISIBLE
    /**
     * Every placed block makes a new TileLightAir.
     */
    override fun func_149915_a(world: World, meta: Int): TileEntity = TileLightAir()

    companion object {
        // A single property shared by the state container and the meta conversions; its 0..13
        // range bounds both.
        val LIGHT: PropertyInteger = PropertyInteger.func_177719_a("light", 0, 13)
    }
}
