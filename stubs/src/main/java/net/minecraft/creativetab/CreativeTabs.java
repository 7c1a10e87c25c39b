// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) { this.label = label; }

    /** getTabIconItem */
    public abstract ItemStack func_78016_d();
}
