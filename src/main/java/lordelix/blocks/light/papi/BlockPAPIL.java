/*
 * PAPI block registered as "PAPIL" whose tiles are ModeL, adding -0.056 rad to the glide slope for
 * the colour switch angle.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockPAPIL extends BlockPAPI {
	public BlockPAPIL() {
		super();
		func_149663_c("PAPIL");
		setRegistryName("PAPIL");
	}

	@Override
	protected TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TilePAPI.ModeL();
	}
}
