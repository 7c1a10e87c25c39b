/*
 * PAPI block registered as "PAPIR" whose tiles are ModeR, adding +0.056 rad to the glide slope for
 * the colour switch angle.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockPAPIR extends BlockPAPI {
	public BlockPAPIR() {
		super();
		func_149663_c("PAPIR");
		setRegistryName("PAPIR");
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TilePAPI.ModeR();
	}
}
