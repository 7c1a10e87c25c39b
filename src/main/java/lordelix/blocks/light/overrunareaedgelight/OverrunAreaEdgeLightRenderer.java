/*
 * Renders each overrun area edge light tile at the offset it is given through a single model
 * instance. That instance is created and registered with ModelSwitcherDataBank when the renderer
 * is built, and every render call reuses it.
 */
package lordelix.blocks.light.overrunareaedgelight;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

public class OverrunAreaEdgeLightRenderer extends TileEntitySpecialRenderer<TileOverrunAreaEdgeLight> {
	@Override
	public void func_192841_a(TileOverrunAreaEdgeLight tile, double x, double y, double z, float partialTicks,
	                          int destroyStage, float alpha) {
		model.render(tile, x, y, z);
	}

	private final OverrunAreaEdgeLightModel model = ModelSwitcherDataBank.registerModelClass(
			new OverrunAreaEdgeLightModel());
}
