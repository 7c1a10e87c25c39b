/*
 * Client-only renderer for the ASDE block's tile entity; each render call hands the tile and its
 * camera-relative position to one shared model instance.
 */
package lordelix.blocks.facility.asde;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ASDERenderer extends TileEntitySpecialRenderer<TileASDE> {
    private final ASDEModel model;

    public ASDERenderer() {
        // Built once per renderer, so every ASDE tile is drawn through this single model.
        model = new ASDEModel();
    }

    @Override
    public void func_192841_a(final TileASDE tile, final double x, final double y, final double z, final float partialTicks, final int destroyStage, final float alpha) {
        model.render(tile, x, y, z);
    }
}
