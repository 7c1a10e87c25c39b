// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** onItemRightClick: right click in the air */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** onItemUse: right click on a block */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** getItemFromBlock: the ItemBlock registered for the block (null when none is) */
    public static Item func_150898_a(Block block) {
        for (Item i : ForgeRegistries.ITEMS) if (i instanceof ItemBlock && ((ItemBlock) i).field_150939_a == block) return i;
        return null;
    }

    @Override public String toString() { return "Item{" + getRegistryName() + "}"; }
}
