// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network;

import net.minecraft.client.main.Game;
import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer implements INetHandler {
    /** player */
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) { field_147369_b = player; }

    /** setPlayerLocation: a teleport, on the server and the client */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
        Game.instance.clientPlayer.func_70012_b(x, y, z, yaw, pitch);
    }
}
