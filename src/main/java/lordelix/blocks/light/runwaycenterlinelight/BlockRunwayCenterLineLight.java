/*
 * Defines a low, slab-shaped block that owns a TileRunwayCenterLineLight. Right-clicking it looks
 * up the tile at the clicked position and calls its invert method with the world.
 */
package lordelix.blocks.light.runwaycenterlinelight;

import lordelix.modcore.normal.BlockAngleLightNormal;
import lordelix.modcore.normal.TileAngleLightNormal;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockRunwayCenterLineLight extends BlockAngleLightNormal {
    public BlockRunwayCenterLineLight() {
        func_149663_c("RunwayCenterLineLight");
        setRegistryName("RunwayCenterLineLight");
        // The bounds run 0.2 to 0.8 in x and z and 0 to 0.2 in y, which makes a 0.6 by 0.2 by 0.6
        // box centred on the floor of the block.
        this.setBlockBounds(0.2f, 0.0F, 0.2f, 0.8f, 0.2f, 0.8f);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = worldIn.func_175625_s(pos);
        // The click counts as handled only when the tile at pos is the matching type. Any other
        // tile, or none, returns false so the click is not consumed.
        if (tile instanceof TileRunwayCenterLineLight) {
            ((TileRunwayCenterLineLight) tile).invert(worldIn);
            return true;
        }

        return false;
    }

    @Override
    public TileAngleLightNormal createNewAngleTileEntity(World world, int metadata) {
        return new TileRunwayCenterLineLight();
    }
}
