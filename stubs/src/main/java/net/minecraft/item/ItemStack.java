// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this.item = item; }

    /** isEmpty, getItem (null when empty) */
    public boolean func_190926_b() { return item == null; }
    public Item func_77973_b() { return item; }
    /** getTagCompound, setTagCompound */
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound t) { tag = t; }

    @Override public String toString() { return "1x" + item; }
}
