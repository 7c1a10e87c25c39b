/*
 * PAPI block registered as "PAPILC" whose tiles are ModeLC, adding -0.028 rad to the glide slope
 * for the colour switch angle.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockPAPILC extends BlockPAPI {
	public BlockPAPILC() {
		super();
		func_149663_c("PAPILC");
		setRegistryName("PAPILC");
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TilePAPI.ModeLC();
	}
}
