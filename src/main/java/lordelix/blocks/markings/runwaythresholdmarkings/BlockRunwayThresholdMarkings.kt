/*
 * Defines the threshold marking block as a flat piece a tenth of a block high. One name serves as
 * both func_149663_c and its registry name, and each placement creates a
 * RunwayThresholdMarkingsTile.
 */
package lordelix.blocks.markings.runwaythresholdmarkings

import lordelix.modcore.commonver.GuiID
import lordelix.modcore.normal.BlockAngleLightGui
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

class BlockRunwayThresholdMarkings : BlockAngleLightGui(GuiID.RunwayThresholdMarkings) {
    init {
        func_149663_c("RunwayThresholdMarkings")
        setRegistryName("RunwayThresholdMarkings")
        setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.1, 1.0)
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = RunwayThresholdMarkingsTile()
}
