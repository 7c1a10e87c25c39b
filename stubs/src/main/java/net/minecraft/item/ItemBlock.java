// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    /** block */
    protected final Block field_150939_a;

    public ItemBlock(Block block) { field_150939_a = block; }

    /**
     * onItemUse: places the block at pos, or beside it (towards facing) when pos is taken, then calls the block's
     * onBlockPlacedBy (the creative player keeps the stack).
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || !world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.func_180642_a(world, pos, facing, hitX, hitY, hitZ, 0, player);
        if (world.func_180501_a(pos, state, 11) && world.func_180495_p(pos).func_177230_c() == field_150939_a)
            field_150939_a.func_180633_a(world, pos, world.func_180495_p(pos), player, stack);
        return EnumActionResult.SUCCESS;
    }
}
