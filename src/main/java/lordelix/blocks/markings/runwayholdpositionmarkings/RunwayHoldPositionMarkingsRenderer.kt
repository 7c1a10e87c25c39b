/*
 * Picks a model each frame from the tile's lineType and passes the camera-relative offsets on
 * unchanged. Partial ticks, destroy stage and alpha go unused.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/**
 * The runway-holding pattern draws with RunwayHoldPositionMarkingsModel, the ILS one with Model2.
 */
@SideOnly(Side.CLIENT)
class RunwayHoldPositionMarkingsRenderer : TileEntitySpecialRenderer<RunwayHoldPositionMarkingsTile>() {
    /**
     * Both models are built when the renderer is made, even if a world holds only one type.
     */
    private val model = RunwayHoldPositionMarkingsModel()
    private val model2 = RunwayHoldPositionMarkingsModel2()

    override fun func_192841_a(tile: RunwayHoldPositionMarkingsTile, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int, alpha: Float) {
        if (tile.lineType == EnumRunwayHoldPositionMarkingsType.RunwayHoldPosition) model.render(tile, x, y, z)
        else model2.render(tile, x, y, z)
    }
}
