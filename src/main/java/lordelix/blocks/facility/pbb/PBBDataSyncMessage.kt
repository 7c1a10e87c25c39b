package lordelix.blocks.facility.pbb

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.FMLCommonHandler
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
        FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a {
            val tile = message.getTileEntity(ctx)
            if (tile is TilePBB) {
                tile.setData(message.useLongType)
                if (message.resetPos) {
                    tile.resetPos()
                }
                // The angle message does not carry the size, so the whole tile goes to the clients.
                val world = tile.func_145831_w()
                val state = world.func_180495_p(tile.func_174877_v())
                world.func_184138_a(tile.func_174877_v(), state, state, 3)
            }
        }
        return null
    }
}
