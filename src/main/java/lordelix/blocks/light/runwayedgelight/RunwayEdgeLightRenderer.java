/*
 * Renderer that draws each TileRunwayEdgeLight with a RunwayEdgeLightModel that was passed through
 * ModelSwitcherDataBank.registerModelClass. The returned instance is used for every tile.
 */
package lordelix.blocks.light.runwayedgelight;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

public class RunwayEdgeLightRenderer extends TileEntitySpecialRenderer<TileRunwayEdgeLight> {

    private final RunwayEdgeLightModel model = ModelSwitcherDataBank.registerModelClass(new RunwayEdgeLightModel());

    @Override
    public void func_192841_a(TileRunwayEdgeLight tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Only the tile and offset are used; partial ticks, destroy stage and alpha are ignored.
        this.model.render(tile, x, y, z);
    }
}
