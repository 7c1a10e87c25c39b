// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.main.Game;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/** A channel: toBytes now; at the receiver's next tick a new instance's fromBytes, then the side's handler. */
public class SimpleNetworkWrapper {
    private static final ArrayDeque<Runnable> toServer = new ArrayDeque<>(), toClient = new ArrayDeque<>();
    private final String name;
    private final Map<String, IMessageHandler<?, ?>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) { name = channelName; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        // The discriminator is ignored: handlers are keyed by side plus class name, whereas Forge
        // tells message types apart by the discriminator.
        handlers.put(side + requestMessageType.getName(), messageHandler);
    }

    public void sendToServer(IMessage message) { queue(message, Side.SERVER); }
    public void sendToAll(IMessage message) { queue(message, Side.CLIENT); }
    /**
     * The player is ignored and the message goes to the one client; Forge sends it to that player
     * only.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) { queue(message, Side.CLIENT); }
    /** sendToAllAround: to the client when its player is within range of the point */
    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        if (Game.instance.serverPlayer.func_70092_e(point.x, point.y, point.z) < point.range * point.range) queue(message, Side.CLIENT);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void queue(IMessage message, Side side) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        Class<? extends IMessage> type = message.getClass();
        (side == Side.SERVER ? toServer : toClient).add(() -> {
            IMessageHandler handler = handlers.get(side + type.getName());
            if (handler == null) throw new IllegalStateException("channel " + name + ": no handler for " + type.getName() + " on the " + side);
            try {
                Constructor<? extends IMessage> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                IMessage m = c.newInstance();
                m.fromBytes(buf);
                EntityPlayerMP player = Game.instance.serverPlayer;
                // Forge runs these handlers on the network thread; here they run inside deliver.
                IMessage reply = handler.onMessage(m, new MessageContext(player.field_71135_a, side));
                if (reply != null) queue(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The game: handles the messages queued for the side (those sent meanwhile wait for the next tick). */
    public static void deliver(Side side) {
        ArrayDeque<Runnable> q = side == Side.SERVER ? toServer : toClient;
        for (int n = q.size(); n > 0; n--) q.poll().run();
    }

    public static void clearQueues() { toServer.clear(); toClient.clear(); }
}
