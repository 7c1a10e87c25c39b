package lordelix.modcore.normal;

import lordelix.ModLordeLix;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Base of the mod's blocks: each has a tile and is drawn by the tile's renderer, so the block
 * itself is not opaque and not a full cube. aabb is block-local.
 */
public abstract class BlockNormal extends Block implements ITileEntityProvider {
    public AxisAlignedBB aabb = new AxisAlignedBB(0, 0, 0, 1, 1, 1);

    public BlockNormal() {
        super(Material.field_151573_f);
        this.func_149647_a(ModLordeLix.LordeLixTabs);
    }

    public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.aabb = new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return this.aabb;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.INVISIBLE;
    }
}
