package lordelix.blocks.facility.pbb

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Client to server: the settings GUI's size and, with resetPos, the "Reset Position" request.
 */
class PBBDataSyncMessage : TileEntityMessage, IMessageHandler<PBBDataSyncMessage, IMessage> {
    private var useLongType = false
    private var resetPos = false

    constructor() : super()

    constructor(tile: TilePBB, resetPos: Boolean = false) : super(tile) {
        this.useLongType = tile.useLongType
        this.resetPos = resetPos
    }

    override fun write(buf: ByteBuf) {
        buf.writeBoolean(useLongType)
        buf.writeBoolean(resetPos)
    }

    override fun read(buf: ByteBuf) {
        useLongType = buf.readBoolean()
        resetPos = buf.readBoolean()
    }

    override fun onMessage(message: PBBDataSyncMessage, ctx: MessageContext): IMessage? {
        // The angle message does not carry the size, so the whole tile goes to the clients.
        message.applyToTile(ctx, TilePBB::class.java) {
            it.setData(message.useLongType)
            if (message.resetPos) {
                it.resetPos()
            }
        }
        return null
    }
}
