package lordelix.blocks.light.runwaycenterlinelight;

import lordelix.modcore.normal.ModelLightNormal;

import org.lwjgl.opengl.GL11;

/**
 * Faces north at base angle 0. Lens A is white; lens B is white in Normal (T2) and red in Onramp
 * (T1A).
 */
public class RunwayCenterLineLightModel extends ModelLightNormal<TileRunwayCenterLineLight> {
    public RunwayCenterLineLightModel() {
        super("runwaycenterlinelight");
    }

    @Override
    public void render(TileRunwayCenterLineLight tile, double x, double y, double z) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotated(-tile.getBaseAngle(), 0, 1, 0);
        renderBody("body");
        renderLens(0xFFFFFF, "lensA");
        renderLens(tile.getLightModeNormal() ? 0xFFFFFF : 0xFF0000, "lensB");
        GL11.glPopMatrix();
    }
}
