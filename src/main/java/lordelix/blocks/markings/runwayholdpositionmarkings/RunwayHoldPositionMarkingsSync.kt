/*
 * Carries a hold position marking's type and column width. write sends the type's number and then
 * the width as two ints, and read restores them in that order. The companion handler passes both
 * to the tile's setInfo.
 */
package lordelix.blocks.markings.runwayholdpositionmarkings

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the marking's type and width in columns. */
class RunwayHoldPositionMarkingsSync : TileEntityMessage {
    private var lineType = EnumRunwayHoldPositionMarkingsType.RunwayHoldPosition
    private var lineWide = 0

    constructor() : super()
    constructor(tile: RunwayHoldPositionMarkingsTile, lineType: EnumRunwayHoldPositionMarkingsType, lineWide: Int) : super(tile) {
        this.lineType = lineType
        this.lineWide = lineWide
    }

    override fun write(buf: ByteBuf) {
        // RunwayHoldPosition goes out as 0 and ILSHoldPosition as 1.
        buf.writeInt(lineType.type)
        buf.writeInt(lineWide)
    }

    override fun read(buf: ByteBuf) {
        // Any number other than 0 or 1 reads back as RunwayHoldPosition.
        lineType = EnumRunwayHoldPositionMarkingsType.getFromType(buf.readInt())
        lineWide = buf.readInt()
    }

    companion object : IMessageHandler<RunwayHoldPositionMarkingsSync, IMessage> {
        override fun onMessage(message: RunwayHoldPositionMarkingsSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, RunwayHoldPositionMarkingsTile::class.java) { it.setInfo(message.lineType, message.lineWide) }
            return null
        }
    }
}
