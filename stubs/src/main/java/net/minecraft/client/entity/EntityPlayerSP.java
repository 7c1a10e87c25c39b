// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Game;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/** The client's player: its movement input, sneaking and rotation reach the server's player each tick. */
public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world) { super(world); }

    /** closeScreen: closes the open screen and the server player's container */
    @Override public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
        Game.instance.serverPlayer.func_71053_j();
    }

    @Override public void func_145747_a(ITextComponent component) { Game.chat(component); }

    @Override protected void openGuiElement(IGuiHandler handler, int id, World world, int x, int y, int z) {
        Minecraft.func_71410_x().func_147108_a((GuiScreen) handler.getClientGuiElement(id, this, world, x, y, z));
    }
}
