package lordelix.blocks.light.runwayedgelight;

import lordelix.modcore.normal.ModelLightNormal;

import org.lwjgl.opengl.GL11;

/**
 * Lens A is white; lens B is white in Normal (T2) and yellow in Onramp (T1A), the caution colour.
 */
public class RunwayEdgeLightModel extends ModelLightNormal<TileRunwayEdgeLight> {
    public RunwayEdgeLightModel() {
        super("runwayedgelight");
    }

    @Override
    public void render(TileRunwayEdgeLight tile, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        renderBody("body");
        renderLens(0xFFFFFF, "lensA");
        renderLens(tile.getLightModeNormal() ? 0xFFFFFF : 0xFFC000, "lensB");
        GL11.glPopMatrix();
    }
}
