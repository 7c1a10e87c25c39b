package lordelix.blocks.facility.pbb

import io.netty.buffer.ByteBuf
import lordelix.util.currentWorld
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Server to the boarding player. The client raises GuiOpen on its copy of the seat, whose next tick opens the
 * driver overlay once the player rides it there.
 */
class PBBDriverOpenGuiMessage : IMessage, IMessageHandler<PBBDriverOpenGuiMessage, IMessage> {
    private var seatEntityID = 0

    constructor()

    constructor(seat: PBBDriverSeat) {
        this.seatEntityID = seat.func_145782_y()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(seatEntityID)
    }

    override fun fromBytes(buf: ByteBuf) {
        seatEntityID = buf.readInt()
    }

    override fun onMessage(message: PBBDriverOpenGuiMessage, ctx: MessageContext): IMessage? {
        val seat = ctx.currentWorld.func_73045_a(message.seatEntityID)
        if (seat is PBBDriverSeat) {
            seat.func_184212_Q().func_187227_b(PBBDataFlag.GuiOpen.dataParameter, true)
        }
        return null
    }
}
