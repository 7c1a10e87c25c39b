// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.registry;

import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    /** registerTileEntity: the id ("domain:name", lower-cased) the tile's NBT carries */
    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, String key) { TileEntity.func_190560_a(key, tileEntityClass); }
}
