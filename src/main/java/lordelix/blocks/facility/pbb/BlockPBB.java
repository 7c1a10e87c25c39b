/*
 * Defines the PBB block. Right-clicking it opens the PBB GUI at the block's coordinates when a
 * TilePBB is present. After placement it asks the tile to set its default seat position. The tile
 * is created from the block's metadata.
 */
package lordelix.blocks.facility.pbb;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;
import lordelix.modcore.normal.BlockNormalWithFacing;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

public class BlockPBB extends BlockNormalWithFacing {
    public BlockPBB() {
        super();
        func_149663_c("PBB");
        setRegistryName("PBB");
    }

    @Override
    public boolean func_180639_a(@NotNull World worldIn, @NotNull BlockPos pos, @NotNull IBlockState state, @NotNull EntityPlayer playerIn, @NotNull EnumHand hand, @NotNull EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only a TilePBB opens the GUI; any other tile or none leaves the click unhandled.
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TilePBB) {
            // The GUI id and the block's x, y, z let the GUI handler find this same tile again.
            playerIn.openGui(ModLordeLix.instance, GuiID.PBB.getID(), worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            // True reports the click as handled, so no other action follows.
            return true;
        }
        return false;
    }

    // Sets the default seat position once the block has been placed
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase entity, ItemStack itemStack) {
        // Base placement runs first, then the tile at the position is looked up.
        super.func_180633_a(world, pos, state, entity, itemStack);
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TilePBB) {
            ((TilePBB) tile).setDefaultSeatPos();
        }
    }

    /**
     * Unlike ASDE, the metadata is passed on to the tile's constructor.
     */
    public TileEntity func_149915_a(@NotNull World world, final int metadata) {
        return new TilePBB(metadata);
    }
}
