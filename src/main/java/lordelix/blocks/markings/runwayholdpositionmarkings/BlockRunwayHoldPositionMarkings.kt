/*
 * Defines the hold position marking block as a flat piece a tenth of a block high. One name serves
 * as both func_149663_c and its registry name, and each placement creates a
 * RunwayHoldPositionMarkingsTile.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import lordelix.modcore.commonver.GuiID
import lordelix.modcore.normal.BlockAngleLightGui
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

class BlockRunwayHoldPositionMarkings : BlockAngleLightGui(GuiID.RunwayHoldPositionMarkings) {
    init {
        func_149663_c("RunwayHoldPositionMarkings")
        setRegistryName("RunwayHoldPositionMarkings")
        setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.1, 1.0)
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = RunwayHoldPositionMarkingsTile()
}
