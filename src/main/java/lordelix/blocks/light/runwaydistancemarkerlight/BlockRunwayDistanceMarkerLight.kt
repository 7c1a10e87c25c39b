/*
 * Defines the distance marker block: one name serves as both func_149663_c and its registry name,
 * GuiID.RunwayDistanceMarker goes to the GUI base, and each placement creates a
 * TileRunwayDistanceMarkerLight.
 */
package lordelix.blocks.light.runwaydistancemarkerlight

import lordelix.modcore.commonver.GuiID
import lordelix.modcore.normal.BlockAngleLightGui
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

class BlockRunwayDistanceMarkerLight : BlockAngleLightGui(GuiID.RunwayDistanceMarker) {
    init {
        func_149663_c("RunwayDistanceMarkerLight")
        setRegistryName("RunwayDistanceMarkerLight")
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = TileRunwayDistanceMarkerLight()
}
