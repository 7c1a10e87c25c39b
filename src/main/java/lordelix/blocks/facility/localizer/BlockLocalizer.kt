/*
 * Localizer block: its GUI id is GuiID.Localizer, and each placed block gets a fresh
 * LocalizerTile.
 */
package lordelix.blocks.facility.localizer

import lordelix.modcore.commonver.GuiID
import lordelix.modcore.normal.BlockAngleLightGui
import lordelix.modcore.normal.TileAngleLightNormal
import net.minecraft.world.World

class BlockLocalizer : BlockAngleLightGui(GuiID.Localizer) {
    init {
        func_149663_c("Localizer")
        setRegistryName("Localizer")
    }

    override fun createNewAngleTileEntity(world: World, metadata: Int): TileAngleLightNormal = LocalizerTile()
}
