/*
 * Renderer that draws each TileRunwayDistanceMarkerLight by passing the tile and its render offset
 * to one RunwayDistanceMarkerLightModel.
 */
package lordelix.blocks.light.runwaydistancemarkerlight;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

public class RunwayDistanceMarkerLightRenderer extends TileEntitySpecialRenderer<TileRunwayDistanceMarkerLight> {

    /**
     * Unlike the other light renderers here, this model is created directly and is not passed
     * through ModelSwitcherDataBank.
     */
    private final RunwayDistanceMarkerLightModel model = new RunwayDistanceMarkerLightModel();

    @Override
    public void func_192841_a(TileRunwayDistanceMarkerLight tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        this.model.render(tile, x, y, z);
    }
}
