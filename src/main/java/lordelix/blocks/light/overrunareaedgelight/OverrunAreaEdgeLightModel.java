/*
 * Draws the overrun area edge light's body and a red lens, with "overrunareaedgelight" passed to
 * ModelLightNormal.
 */
package lordelix.blocks.light.overrunareaedgelight;

import lordelix.modcore.normal.ModelLightNormal;

import org.lwjgl.opengl.GL11;

/**
 * An overrun area edge light shines red.
 */
public class OverrunAreaEdgeLightModel extends ModelLightNormal<TileOverrunAreaEdgeLight> {
    public OverrunAreaEdgeLightModel() {
        super("overrunareaedgelight");
    }

    @Override
    public void render(TileOverrunAreaEdgeLight tile, double x, double y, double z) {
        GL11.glPushMatrix();
        // Moving to the block's bottom centre first gives the body and the lens the same origin.
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        renderBody("body");
        renderLens(0xFF0000, "lens");
        GL11.glPopMatrix();
    }
}
