/*
 * Renderer for localizer tiles; it forwards each tile and its camera-relative position to one
 * shared model, which does the drawing.
 */
package lordelix.blocks.facility.localizer;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

import org.jetbrains.annotations.NotNull;

public class LocalizerRenderer extends TileEntitySpecialRenderer<LocalizerTile> {
    private final LocalizerModel model;

    public LocalizerRenderer() {
        // Created once and reused for all localizer tiles.
        model = new LocalizerModel();
    }

    @Override
    public void func_192841_a(@NotNull final LocalizerTile tile, final double x, final double y, final double z, final float partialTicks, final int destroyStage, final float alpha) {
        model.render(tile, x, y, z);
    }
}
