/*
 * Right-clicking opens the settings GUI named by the block's GuiID over its tile, provided that
 * tile is a TileAngleLightNormal.
 */
package lordelix.modcore.normal;

import lordelix.ModLordeLix;
import lordelix.modcore.commonver.GuiID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** An angle block whose right-click opens its settings GUI over its tile. */
public abstract class BlockAngleLightGui extends BlockAngleLightNormal {
    /**
     * Fixed for each subclass at construction and sent to openGui as its ordinal.
     */
    private final GuiID guiID;

    public BlockAngleLightGui(GuiID guiID) {
        this.guiID = guiID;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Without such a tile the click is not handled and no GUI opens.
        if (!(worldIn.func_175625_s(pos) instanceof TileAngleLightNormal)) return false;
        // Passes the block coordinates, which GuiHandlerAPM uses to find the tile again.
        playerIn.openGui(ModLordeLix.instance, guiID.getID(), worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }
}
