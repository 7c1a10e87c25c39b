package lordelix.blocks.light.papi;

import lordelix.modcore.normal.ModelLightNormal;

import org.lwjgl.opengl.GL11;

/**
 * Each unit shines white to a viewer above its switch angle and red below it. Auto draws four
 * units papiWideInterval apart, L (lowest switch angle) to R along the local x axis.
 */
public class PAPIModel extends ModelLightNormal<TilePAPI> {
    private static final TilePAPI.PAPIMode[] autoUnits = {
            TilePAPI.PAPIMode.L, TilePAPI.PAPIMode.LC, TilePAPI.PAPIMode.CR, TilePAPI.PAPIMode.R};

    public PAPIModel() {
        super("papi");
    }

    static boolean isWhite(TilePAPI.PAPIMode mode, float glideSlopeAngRad, double viewerElevationRad) {
        return viewerElevationRad > mode.getColorSwitchAngBase(glideSlopeAngRad);
    }

    @Override
    public void render(TilePAPI tile, double x, double y, double z) {
        // x, y, z run from the viewer to the block, so the viewer is at their negation from the lamp.
        double dx = x + 0.5, dy = y + 0.5, dz = z + 0.5;
        double elevation = Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz));
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotated(-tile.getBaseAngle(), 0, 1, 0);
        if (tile.mode == TilePAPI.PAPIMode.Auto) {
            for (int i = 0; i < autoUnits.length; i++) {
                double offset = (i - 1.5) * tile.papiWideInterval;
                GL11.glTranslated(offset, 0, 0);
                renderUnit(autoUnits[i], tile.glideSlopeAngRad, elevation);
                GL11.glTranslated(-offset, 0, 0);
            }
        } else {
            renderUnit(tile.mode, tile.glideSlopeAngRad, elevation);
        }
        GL11.glPopMatrix();
    }

    private void renderUnit(TilePAPI.PAPIMode mode, float glideSlopeAngRad, double elevation) {
        renderBody("body");
        renderLens(isWhite(mode, glideSlopeAngRad, elevation) ? 0xFFFFFF : 0xFF0000, "lens");
    }
}
