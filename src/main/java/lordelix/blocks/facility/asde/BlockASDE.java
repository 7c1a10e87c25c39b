/*
 * Defines the ASDE block: it sets its name and bounds, gives a larger client-side box around the
 * block, and creates a TileASDE whenever the block needs a tile entity.
 */
package lordelix.blocks.facility.asde;

import lordelix.modcore.normal.BlockNormal;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockASDE extends BlockNormal {
    public BlockASDE() {
        super();
        func_149663_c("ASDE");
        setRegistryName("ASDE");
        // The bounds reach two blocks past the origin on each horizontal side, so they are wider
        // than one block.
        setBlockBounds(-2.0, 0, -2.0,
                2.0, 2, 2.0);
    }

    @Deprecated
    @SideOnly(Side.CLIENT)
    @Override
    public AxisAlignedBB func_180640_a(final IBlockState state, final World worldIn, final BlockPos pos) {
        // The client box runs from -3.1 to 4.1 (7.2 blocks across) and 0 to 9 high, then is
        // shifted to the block's position.
        float aabbXZ_min = -3.1f;
        float aabbXZ_max = 4.1f;
        float aabbY_max = 9f;
        return new AxisAlignedBB(aabbXZ_min, 0F, aabbXZ_min, aabbXZ_max, aabbY_max, aabbXZ_max).func_186670_a(pos);
    }

    /**
     * Metadata is ignored; every call returns a fresh TileASDE.
     */
    public TileEntity func_149915_a(final World world, final int metadata) {
        return new TileASDE();
    }
}
