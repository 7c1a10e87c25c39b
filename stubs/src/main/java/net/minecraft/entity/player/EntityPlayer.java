// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer extends EntityLivingBase {
    /** openContainer (null: the player's own) */
    public Container field_71070_bA;

    public EntityPlayer(World world) { super(world); }

    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(NBTTagCompound compound) { }
    @Override protected void func_70014_b(NBTTagCompound compound) { }

    /** onUpdate; on the server a sneaking rider gets off (updateRidden) */
    @Override public void func_70071_h_() {
        if (!field_70170_p.field_72995_K && func_70093_af() && func_184187_bx() != null) { func_184210_p(); func_70095_a(false); }
        super.func_70071_h_();
    }

    /** closeScreen */
    public void func_71053_j() { field_71070_bA = null; }
    /** sendStatusMessage */
    public void func_146105_b(ITextComponent component, boolean actionBar) { func_145747_a(component); }

    /** Forge: the mod's IGuiHandler gives the server player a Container, the client player a GuiScreen to show. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        openGuiElement(NetworkRegistry.INSTANCE.getGuiHandler(mod), modGuiId, world, x, y, z);
    }
    protected abstract void openGuiElement(IGuiHandler handler, int id, World world, int x, int y, int z);

    @Override public String func_70005_c_() { return "Player"; }
    @Override public double func_70033_W() { return -0.35; }
}
