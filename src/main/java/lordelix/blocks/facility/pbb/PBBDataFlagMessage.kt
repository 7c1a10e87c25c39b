/*
 * Message that sets one boolean flag on a boarding bridge driver seat. The sender names the seat
 * by its entity id, and the handler writes the value into the seat's DataParameter for that flag.
 */
package lordelix.blocks.facility.pbb

import io.netty.buffer.ByteBuf
import lordelix.util.currentWorld
import net.minecraftforge.fml.common.FMLCommonHandler
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Client to server: the driver's key state. Wire: seat entity id, flag id, value.
 */
class PBBDataFlagMessage : IMessage, IMessageHandler<PBBDataFlagMessage, IMessage> {
    private var seatEntityID = 0
    private var flag = PBBDataFlag.GuiOpen
    private var data = false

    /**
     * Used when decoding; fromBytes then fills the fields.
     */
    constructor()

    constructor(seat: PBBDriverSeat, flag: PBBDataFlag, data: Boolean) {
        this.seatEntityID = seat.func_145782_y()
        this.flag = flag
        this.data = data
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(seatEntityID)
        // The ordinal is sent and fromID indexes values(), so both sides need the same enum order.
        // Inserting a flag in the middle changes what the later ids mean.
        buf.writeInt(flag.ordinal)
        buf.writeBoolean(data)
    }

    override fun fromBytes(buf: ByteBuf) {
        seatEntityID = buf.readInt()
        flag = PBBDataFlag.fromID(buf.readInt())
        data = buf.readBoolean()
    }

    // The server's data manager then carries the value back to every client.
    override fun onMessage(message: PBBDataFlagMessage, ctx: MessageContext): IMessage? {
        // Network handlers run off the world thread, so the entity lookup and the write are queued
        // onto the thread that getWorldThread returns.
        FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a {
            val seat = ctx.currentWorld.func_73045_a(message.seatEntityID)
            // An id that no longer names an entity, or that names another kind of entity, is
            // ignored.
            if (seat is PBBDriverSeat) {
                seat.func_184212_Q().func_187227_b(message.flag.dataParameter, message.data)
            }
        }
        return null
    }
}
