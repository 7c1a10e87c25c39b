/*
 * Client-only renderer that draws each PAPI tile by handing it and its render offset to the one
 * PAPIModel held by this renderer.
 */
package lordelix.blocks.light.papi;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PAPIRenderer extends TileEntitySpecialRenderer<TilePAPI> {
	@Override
	public void func_192841_a(TilePAPI tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
		model.render(tile, x, y, z);
	}

	private final PAPIModel model = new PAPIModel();
}
