/*
 * Base for blocks whose tile entity takes an orientation when placed. On placement from an
 * ItemBlockAngleLight, the block hands the placer, the InversionBaseAngle flag and the item's step
 * to the TileAngleLightNormal. Subclasses supply the tile through createNewAngleTileEntity.
 */
package lordelix.modcore.normal;

import lordelix.ModLordeLix;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class BlockAngleLightNormal extends BlockNormal {
    public BlockAngleLightNormal() {
        // Places every subclass block in the mod's LordeLixTabs tab.
        this.func_149647_a(ModLordeLix.LordeLixTabs);
    }

    @Override
    public void func_180633_a(
            World world, BlockPos pos, IBlockState state,
            EntityLivingBase placer,
            ItemStack itemStack
    ) {
        super.func_180633_a(world, pos, state, placer, itemStack);

        Item item = itemStack.func_77973_b();
        // Any other item or tile type leaves the tile's angle untouched.
        if (item instanceof ItemBlockAngleLight) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileAngleLightNormal) {
                int step = ((ItemBlockAngleLight)item).getStep(itemStack);
                ((TileAngleLightNormal) tile).setBaseAngleWithOffset(
                        placer, InversionBaseAngle(), step);
            }
        }
    }

    /**
     * Subclasses override this to return true for an inverted base angle.
     */
    public boolean InversionBaseAngle() {
        return false;
    }

    /**
     * Final, so each subclass must create its tile through createNewAngleTileEntity, which
     * guarantees a TileAngleLightNormal.
     */
    public final TileEntity func_149915_a(World world, int metadata) {
        return createNewAngleTileEntity(world, metadata);
    }

    protected abstract TileAngleLightNormal createNewAngleTileEntity(World world, int metadata);
}
