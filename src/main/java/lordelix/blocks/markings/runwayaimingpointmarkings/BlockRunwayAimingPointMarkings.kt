/*
 * Defines the aiming point marking block as a flat piece a tenth of a block high. One name serves
 * as both func_149663_c and its registry name, and each placement creates a
 * RunwayAimingPointMarkingsTile.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

import lordelix.modcore.commonver.GuiID
import lordelix.modcore.normal.BlockAngleLightGui
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

class BlockRunwayAimingPointMarkings : BlockAngleLightGui(GuiID.RunwayAimingPointMarkings) {
    init {
        func_149663_c("RunwayAimingPointMarkings")
        setRegistryName("RunwayAimingPointMarkings")
        setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.1, 1.0)
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = RunwayAimingPointMarkingsTile()
}
