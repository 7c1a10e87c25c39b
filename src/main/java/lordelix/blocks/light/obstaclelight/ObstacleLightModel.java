package lordelix.blocks.light.obstaclelight;

import lordelix.modcore.normal.ModelLightNormal;

import org.lwjgl.opengl.GL11;

/**
 * The lens is red or white as lightMode says; a flashing mode is lit for the first half of each
 * second and dark for the rest.
 */
public class ObstacleLightModel extends ModelLightNormal<TileObstacleLight> {
	public ObstacleLightModel() {
		super("obstaclelight");
	}

	@Override
	public void render(TileObstacleLight tile, double x, double y, double z) {
		EnumObstacleLightColorSet mode = tile.lightMode;
		boolean lit = !mode.getFlash() || System.currentTimeMillis() % 1000 < 500;
		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y, z + 0.5);
		renderBody("body");
		renderLens(!lit ? 0x202020 : mode.getRed() ? 0xFF0000 : 0xFFFFFF, "lens");
		GL11.glPopMatrix();
	}
}
