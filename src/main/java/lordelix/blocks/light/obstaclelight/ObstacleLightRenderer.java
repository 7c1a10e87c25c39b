/*
 * Draws each obstacle light tile by passing it and its render offset to one model, which is
 * registered with ModelSwitcherDataBank when the renderer is built.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.modsystem.ModelSwitcherDataBank;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;

public class ObstacleLightRenderer extends TileEntitySpecialRenderer<TileObstacleLight> {
	@Override
	public void func_192841_a(TileObstacleLight tile, double x, double y, double z, float partialTicks,
	                          int destroyStage, float alpha) {
		model.render(tile, x, y, z);
	}

	/**
	 * One model instance is created and registered per renderer.
	 */
	private final ObstacleLightModel model = ModelSwitcherDataBank.registerModelClass(new ObstacleLightModel());
}
