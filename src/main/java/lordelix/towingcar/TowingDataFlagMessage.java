/*
 * Carries one flag change for a towing car as three ints: entity id, flag member id and value. The
 * client sends it from DataFlagUpdateSync; the server applies it on the world thread and, once
 * accepted, resends the same message to all clients, which apply it too.
 */
package lordelix.towingcar;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.util.KotlinUtilKt;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class TowingDataFlagMessage implements IMessage,IMessageHandler<TowingDataFlagMessage, IMessage> {

    int towingCarEntityID;
    TowingDataFlag flag;
    int data;

    /**
     * Empty instance for the networking layer, filled by fromBytes.
     */
    public TowingDataFlagMessage() {
    }

    public TowingDataFlagMessage(EntityTowingCar towingCar,TowingDataFlag flag,int data) {
        this.towingCarEntityID =towingCar.func_145782_y();
        this.flag=flag;
        this.data=data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.towingCarEntityID=buf.readInt();
        // onMessage drops a message whose flag comes back null.
        this.flag=TowingDataFlag.getFlagFromMemberID(buf.readInt());
        this.data=buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(towingCarEntityID);
        buf.writeInt(flag.memberID);
        buf.writeInt(data);
    }

    @Override
    public IMessage onMessage(TowingDataFlagMessage message, MessageContext ctx) {
        // The change is queued onto the world's thread rather than applied on the network thread.
        FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
            Entity entity=KotlinUtilKt.getCurrentWorld(ctx).func_73045_a(message.towingCarEntityID);
            // The server takes a flag only from a player riding that car.
            if(entity instanceof EntityTowingCar&&message.flag!=null&&(ctx.side.isClient()||entity.func_184196_w(ctx.getServerHandler().field_147369_b))){
                ((EntityTowingCar)entity).setTowingDataFlag(message.flag,message.data);
                if(ctx.side.isServer()){
                    PacketHandlerAPM.sendPacketAll(message);
                }
            }
        });
        // No direct reply; the server's echo goes out as a separate broadcast.
        return null;
    }
}
