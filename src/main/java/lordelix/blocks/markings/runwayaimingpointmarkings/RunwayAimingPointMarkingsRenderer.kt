/*
 * Draws each aiming point marking tile by passing it and its camera-relative offsets to one model
 * made with the renderer. Partial ticks, destroy stage and alpha go unused; the class exists on
 * the client only.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

@SideOnly(Side.CLIENT)
class RunwayAimingPointMarkingsRenderer : TileEntitySpecialRenderer<RunwayAimingPointMarkingsTile>() {
    private val model = RunwayAimingPointMarkingsModel()

    override fun func_192841_a(tile: RunwayAimingPointMarkingsTile, x: Double, y: Double, z: Double, partialTicks: Float, destroyStage: Int, alpha: Float) {
        model.render(tile, x, y, z)
    }
}
