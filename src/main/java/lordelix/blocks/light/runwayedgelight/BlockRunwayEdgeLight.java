/*
 * Defines the runway edge light block, a small box on the floor of the block whose tile is a
 * TileRunwayEdgeLight. Right-clicking it calls that tile's invert method with the world.
 */
package lordelix.blocks.light.runwayedgelight;

import lordelix.modcore.normal.BlockNormal;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockRunwayEdgeLight extends BlockNormal {
    public BlockRunwayEdgeLight() {
        func_149663_c("RunwayEdgeLight");
        setRegistryName("RunwayEdgeLight");
        // The bounds run 0.2 to 0.8 in x and z and 0 to 0.3 in y, which is taller than the
        // centre-line light's 0.2.
        this.setBlockBounds(0.2f, 0.0F, 0.2f, 0.8f, 0.3f, 0.8f);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = worldIn.func_175625_s(pos);
        // The method returns true only when the tile is an edge light, so a missing or different
        // tile leaves the click unhandled.
        if (tile instanceof TileRunwayEdgeLight) {
            ((TileRunwayEdgeLight) tile).invert(worldIn);
            return true;
        }

        return false;
    }

    @Override
    public TileEntity func_149915_a(World world, int metadata) {
        // Each call creates a new tile, so placed blocks never share a light mode.
        return new TileRunwayEdgeLight();
    }
}
