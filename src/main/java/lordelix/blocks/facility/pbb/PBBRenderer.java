/*
 * A client-only tile renderer that passes each tile and its render offsets to the one PBBModel
 * this renderer owns.
 */
package lordelix.blocks.facility.pbb;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

@SideOnly(Side.CLIENT)
public class PBBRenderer extends TileEntitySpecialRenderer<TilePBB> {
    private final PBBModel model = new PBBModel();

    @Override
    public void func_192841_a(@NotNull TilePBB tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // partialTicks, destroyStage and alpha are not passed on, so they do not change what is
        // drawn.
        model.render(tile, x, y, z);
    }
}
