/*
 * Renderer for glide slope tiles; each frame it passes the tile and its camera-relative
 * coordinates to one model instance, which does all the drawing.
 */
package lordelix.blocks.facility.glideslope;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

import org.jetbrains.annotations.NotNull;

public class GlideSlopeRendere extends TileEntitySpecialRenderer<GlideSlopeTile> {

    private final GlideSlopeModel model;

    public GlideSlopeRendere() {
        // One model per renderer instance, reused for every tile it draws.
        model = new GlideSlopeModel();
    }

    @Override
    public void func_192841_a(@NotNull final GlideSlopeTile tile, final double x, final double y, final double z, final float partialTicks, final int destroyStage, final float alpha) {
        model.render(tile, x, y, z);
    }
}
