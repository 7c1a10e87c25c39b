/*
 * Adds a horizontal facing property to BlockNormal. The state container declares the property,
 * placement sets it from the placer, and the two meta methods convert it to and from the saved
 * meta.
 */
package lordelix.modcore.normal;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A BlockNormal that faces the placer; the meta is the horizontal index (SOUTH 0, WEST 1, NORTH 2, EAST 3). */
public abstract class BlockNormalWithFacing extends BlockNormal {
    public BlockNormalWithFacing() {
        // The default state faces SOUTH, which is meta 0.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.SOUTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, BlockHorizontal.field_185512_D);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing comes from the placer's horizontal facing passed through func_176734_d; the
        // clicked side and hit point are not used.
        return this.func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // This must stay the inverse of func_176201_c, so that a saved meta such as 2 loads back
        // as NORTH.
        return this.func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.func_176731_b(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(BlockHorizontal.field_185512_D).func_176736_b();
    }
}
