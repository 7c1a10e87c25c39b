// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
    /** createNewTileEntity */
    TileEntity func_149915_a(World worldIn, int meta);
}
