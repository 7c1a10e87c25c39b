// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    /** the side that received the message */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;
    /** the connection (the stand-in has one, the player's) */
    public final INetHandler netHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) { this.serverHandler = serverHandler; this.netHandler = serverHandler; this.side = side; }

    /** getServerHandler: the sender's connection (field_147369_b is the player); on the server only, as in the game */
    public NetHandlerPlayServer getServerHandler() {
        if (side != Side.SERVER) throw new ClassCastException("net.minecraft.client.network.NetHandlerPlayClient cannot be cast to net.minecraft.network.NetHandlerPlayServer");
        return serverHandler;
    }
}
