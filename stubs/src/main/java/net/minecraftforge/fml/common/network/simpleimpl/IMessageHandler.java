// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** Handles a message on the receiving side; a non-null reply goes back to the sender. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
