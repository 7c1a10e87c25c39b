// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity.player;

import net.minecraft.client.main.Game;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/** The server's player: chat sent to it reaches the client (the game prints it as "[chat] ..."). */
public class EntityPlayerMP extends EntityPlayer {
    /** connection */
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(World world) { super(world); }

    @Override public void func_145747_a(ITextComponent component) { Game.chat(component); }

    @Override protected void openGuiElement(IGuiHandler handler, int id, World world, int x, int y, int z) {
        Object c = handler.getServerGuiElement(id, this, world, x, y, z);
        if (c instanceof Container) field_71070_bA = (Container) c;
    }
}
