/*
 * PAPI block registered as "PAPICR" whose tiles are ModeCR, adding +0.028 rad to the glide slope
 * for the colour switch angle.
 */
package lordelix.blocks.light.papi;

import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.world.World;

public class BlockPAPICR extends BlockPAPI {
	public BlockPAPICR() {
		super();
		func_149663_c("PAPICR");
		setRegistryName("PAPICR");
	}

	@Override
	public TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
		return new TilePAPI.ModeCR();
	}
}
