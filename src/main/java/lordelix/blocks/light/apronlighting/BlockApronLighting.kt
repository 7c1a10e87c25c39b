package lordelix.blocks.light.apronlighting

import lordelix.modcore.normal.BlockAngleLightNormal
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.block.state.IBlockState
import net.minecraft.entity.EntityLivingBase
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

/**
 * The apron floodlight: placing it lights the area the placer faces with light-air blocks,
 * breaking it queues them for removal.
 */
class BlockApronLighting : BlockAngleLightNormal() {
    init {
        func_149663_c("ApronLighting")
        setRegistryName("ApronLighting")
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = ApronLightingTile()

    override fun func_180633_a(world: World, pos: BlockPos, state: IBlockState, placer: EntityLivingBase, itemStack: ItemStack) {
        super.func_180633_a(world, pos, state, placer, itemStack)
        val tile = world.func_175625_s(pos)
        if (!world.field_72995_K && tile is ApronLightingTile) {
            // The tile's rays take radians with 0 along +X; MC yaw 0 faces +Z (south), 90 faces -X.
            tile.startSetLightBlocks(Math.toRadians(tile.baseAngle + 90.0))
        }
    }

    override fun func_180663_b(world: World, pos: BlockPos, state: IBlockState) {
        val tile = world.func_175625_s(pos)
        if (!world.field_72995_K && tile is ApronLightingTile) tile.breakLights()
        super.func_180663_b(world, pos, state)
    }
}
