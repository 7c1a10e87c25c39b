/*
 * Defines a half-height block with a centred, inset footprint that creates a TileObstacleLight for
 * each placed block. Right-clicking it opens the obstacle light settings screen for that block's
 * position.
 */
package lordelix.blocks.light.obstaclelight;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockNormal;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockObstacleLight extends BlockNormal {
	public BlockObstacleLight() {
		super();
		func_149663_c("ObstacleLight");
		setRegistryName("ObstacleLight");
		// The box is inset 0.2 on X and Z and rises to 0.5, so it covers a 0.6 by 0.6 centre area
		// at half a block's height.
		setBlockBounds(0.2F, 0.0F, 0.2F, 0.8F, 0.5F, 0.8F);
	}

	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand,
	                             EnumFacing facing, float hitX, float hitY, float hitZ) {
		TileEntity tile = worldIn.func_175625_s(pos);

		// The screen opens only when a TileObstacleLight sits at this position; otherwise the
		// click is reported as not handled.
		if (tile instanceof TileObstacleLight) {
			playerIn.openGui(ModLordeLix.instance, GuiID.ObstacleLight.getID(), worldIn, pos.func_177958_n(),
					pos.func_177956_o(), pos.func_177952_p());
			return true;
		}

		return false;
	}

	@Override
	public TileEntity func_149915_a(World world, int metadata) {
		return new TileObstacleLight();
	}
}
