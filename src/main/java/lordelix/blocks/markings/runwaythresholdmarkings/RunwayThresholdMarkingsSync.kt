/*
 * Carries a threshold marking's runway width and stripe length. write sends the width enum's
 * position and then the length; read looks the position up in values(). The companion handler
 * passes both to the tile's setInfo.
 */
package lordelix.blocks.markings.runwaythresholdmarkings

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the runway width and the stripe length. */
class RunwayThresholdMarkingsSync : TileEntityMessage {
    private var runwayWide = EnumRunwayThresholdMarkingsWide.W30
    private var lineLong = 0f

    constructor() : super()
    constructor(tile: RunwayThresholdMarkingsTile, runwayWide: EnumRunwayThresholdMarkingsWide, lineLong: Float) : super(tile) {
        this.runwayWide = runwayWide
        this.lineLong = lineLong
    }

    override fun write(buf: ByteBuf) {
        // The ordinal is sent, so both sides need the same enum order; W30, for example, goes out
        // as 2.
        buf.writeInt(runwayWide.ordinal)
        buf.writeFloat(lineLong)
    }

    override fun read(buf: ByteBuf) {
        // The number indexes values() directly, so only 0 to 4 decode.
        runwayWide = EnumRunwayThresholdMarkingsWide.values()[buf.readInt()]
        lineLong = buf.readFloat()
    }

    companion object : IMessageHandler<RunwayThresholdMarkingsSync, IMessage> {
        override fun onMessage(message: RunwayThresholdMarkingsSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, RunwayThresholdMarkingsTile::class.java) { it.setInfo(message.runwayWide, message.lineLong) }
            return null
        }
    }
}
