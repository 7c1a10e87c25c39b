/*
 * Defines the runway number block as a flat piece a tenth of a block high with no GUI base. Each
 * placement creates a TileRunwayNumber.
 */
package lordelix.blocks.markings.runwaynumber

import lordelix.modcore.normal.BlockAngleLightNormal
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

/** Placing sets the runway number from the placer's heading (TileRunwayNumber.setBaseAngleWithOffset). */
class BlockRunwayNumber : BlockAngleLightNormal() {
    init {
        func_149663_c("RunwayNumber")
        setRegistryName("RunwayNumber")
        setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.1, 1.0)
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = TileRunwayNumber()
}
