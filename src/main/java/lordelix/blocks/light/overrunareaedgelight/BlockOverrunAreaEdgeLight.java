/*
 * Low block, 0.3 high over a centred 0.6 by 0.6 footprint, that attaches a
 * TileOverrunAreaEdgeLight to every placed copy and declares no click handling.
 */
package lordelix.blocks.light.overrunareaedgelight;

import lordelix.modcore.normal.BlockNormal;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockOverrunAreaEdgeLight extends BlockNormal {
	public BlockOverrunAreaEdgeLight() {
		super();
		func_149663_c("OverrunAreaEdgeLight");
		setRegistryName("OverrunAreaEdgeLight");
		setBlockBounds(0.2F, 0.0F, 0.2F, 0.8F, 0.3F, 0.8F);
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileOverrunAreaEdgeLight();
	}
}
