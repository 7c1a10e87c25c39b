/*
 * PAPI block registered as "PAPI" whose tiles are ModeAuto, so the colour switch angle equals the
 * glide slope angle with no offset.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockPAPIAuto extends BlockPAPI {
	public BlockPAPIAuto() {
		super();
		func_149663_c("PAPI");
		setRegistryName("PAPI");
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TilePAPI.ModeAuto();
	}
}
