/*
 * Holds the mod's one network channel, registers each message type on it with the side whose
 * handler runs it, and wraps the channel's send calls. Ids come from a counter in call order, so
 * init must run on client and server with the same sequence; moving or inserting a line shifts
 * every later id. The send helpers pick the target: the server, every player, one player, or the
 * players near a tile.
 */
package lordelix.modcore;

import lordelix.blocks.facility.localizer.LocalizerSync;
import lordelix.blocks.facility.pbb.PBBAngShareMessage;
import lordelix.blocks.facility.pbb.PBBDataFlagMessage;
import lordelix.blocks.facility.pbb.PBBDataSyncMessage;
import lordelix.blocks.facility.pbb.PBBDriverOpenGuiMessage;
import lordelix.blocks.light.obstaclelight.ObstacleLightSync;
import lordelix.blocks.light.papi.PAPISync;
import lordelix.blocks.light.runwaydistancemarkerlight.RunwayDistanceMarkerSync;
import lordelix.blocks.markings.runwayaimingpointmarkings.RunwayAimingPointMarkingsSync;
import lordelix.blocks.markings.runwayholdpositionmarkings.RunwayHoldPositionMarkingsSync;
import lordelix.blocks.markings.runwaythresholdmarkings.RunwayThresholdMarkingsSync;
import lordelix.modsystem.navigation.autopilot.MessageAutopilotSetting;
import lordelix.modsystem.navigation.autopilot.MessageEntityUseFreqData;
import lordelix.modsystem.navigation.frequency.SendToFreqManagerData;
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli;
import lordelix.towingcar.TowingDataFlagMessage;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/** The mod's one channel. Each message is registered once, with the side that handles it. */
public class PacketHandlerAPM {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("lordelix");
    /**
     * The next discriminator; it starts at 0 and goes up by one for each register call.
     */
    private static int nextID = 0;

    /**
     * Adds one message type under the next id, with the handler that runs it on the given side.
     */
    private static <REQ extends IMessage> void register(IMessageHandler<REQ, ? extends IMessage> handler, Class<REQ> message, Side side) {
        INSTANCE.registerMessage(handler, message, nextID++, side);
    }

    public static void init() {
        // messages: blocks (client -> server settings)
        register(LocalizerSync.Companion, LocalizerSync.class, Side.SERVER);
        register(PAPISync.Companion, PAPISync.class, Side.SERVER);
        register(ObstacleLightSync.Companion, ObstacleLightSync.class, Side.SERVER);
        register(RunwayDistanceMarkerSync.Companion, RunwayDistanceMarkerSync.class, Side.SERVER);
        register(RunwayAimingPointMarkingsSync.Companion, RunwayAimingPointMarkingsSync.class, Side.SERVER);
        register(RunwayHoldPositionMarkingsSync.Companion, RunwayHoldPositionMarkingsSync.class, Side.SERVER);
        register(RunwayThresholdMarkingsSync.Companion, RunwayThresholdMarkingsSync.class, Side.SERVER);
        // messages: PBB
        register(PBBAngShareMessage.Companion, PBBAngShareMessage.class, Side.CLIENT);
        register(new PBBDataSyncMessage(), PBBDataSyncMessage.class, Side.SERVER);
        register(new PBBDataFlagMessage(), PBBDataFlagMessage.class, Side.SERVER);
        register(new PBBDriverOpenGuiMessage(), PBBDriverOpenGuiMessage.class, Side.CLIENT);
        // messages: towing car
        register(new TowingDataFlagMessage(), TowingDataFlagMessage.class, Side.SERVER);
        // Registered a second time for the client side, so this message has a handler on each
        // side; each registration takes its own id.
        register(new TowingDataFlagMessage(), TowingDataFlagMessage.class, Side.CLIENT);

        // messages: navigation / radar
        register(new SendToFreqManagerData(), SendToFreqManagerData.class, Side.CLIENT);
        register(new MessageEntityUseFreqData(), MessageEntityUseFreqData.class, Side.SERVER);
        // As with the towing message, a second registration gives a handler on the client as well
        // as the server, under a separate id.
        register(new MessageEntityUseFreqData(), MessageEntityUseFreqData.class, Side.CLIENT);
        register(new MessageAutopilotSetting(), MessageAutopilotSetting.class, Side.CLIENT);
        register(new RadarNewStripDataSerToCli(), RadarNewStripDataSerToCli.class, Side.CLIENT);
    }

    /**
     * Sends from the client to the server.
     */
    public static void sendPacketServer(IMessage message) {
        INSTANCE.sendToServer(message);
    }

    public static void sendPacketAll(IMessage message) {
        INSTANCE.sendToAll(message);
    }

    public static void sendPacketEPM(IMessage message, EntityPlayerMP player) {
        INSTANCE.sendTo(message, player);
    }

    /**
     * Sends to players within range of the tile's block center in the tile's world dimension.
     */
    public static void sendPacketAround(IMessage message, TileEntity tile, double range) {
        // The point is the block coordinates plus 0.5 on each axis, so a tile at 10, 64, -3
        // targets 10.5, 64.5, -2.5, with range as the radius.
        INSTANCE.sendToAllAround(message, new NetworkRegistry.TargetPoint(tile.func_145831_w().field_73011_w.getDimension(),
                tile.func_174877_v().func_177958_n() + 0.5, tile.func_174877_v().func_177956_o() + 0.5, tile.func_174877_v().func_177952_p() + 0.5, range));
    }
}
