/*
 * Message that carries a localizer's element count and spacing. write and read move these to and
 * from the buffer, and the companion handler hands them to the matching LocalizerTile through
 * applyToTile.
 */
package lordelix.blocks.facility.localizer

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the localizer's line count and pitch. */
class LocalizerSync : TileEntityMessage {
    private var lineCount = 0
    private var linePitch = 0f

    /**
     * Used when decoding; read then fills the fields.
     */
    constructor() : super()
    constructor(tile: LocalizerTile, lineCount: Int, linePitch: Float) : super(tile) {
        this.lineCount = lineCount
        this.linePitch = linePitch
    }

    override fun write(buf: ByteBuf) {
        // read must take the values in this same order: the int count first, then the float pitch.
        buf.writeInt(lineCount)
        buf.writeFloat(linePitch)
    }

    override fun read(buf: ByteBuf) {
        lineCount = buf.readInt()
        linePitch = buf.readFloat()
    }

    companion object : IMessageHandler<LocalizerSync, IMessage> {
        override fun onMessage(message: LocalizerSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, LocalizerTile::class.java) { it.setDatas(message.lineCount, message.linePitch) }
            return null
        }
    }
}
