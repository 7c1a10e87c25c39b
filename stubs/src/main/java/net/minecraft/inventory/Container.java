// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);
}
