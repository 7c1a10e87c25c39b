/*
 * Carries a distance marker's two numbers. write and read move them as two ints in the same order,
 * and the companion handler passes them to the matching tile's setDatas.
 */
package lordelix.blocks.light.runwaydistancemarkerlight

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the marker's left and right digits. */
class RunwayDistanceMarkerSync : TileEntityMessage {
    private var numL = 0
    private var numR = 0

    constructor() : super()
    constructor(tile: TileRunwayDistanceMarkerLight, numL: Int, numR: Int) : super(tile) {
        this.numL = numL
        this.numR = numR
    }

    override fun write(buf: ByteBuf) {
        // These two ints add eight bytes, numL first; read depends on that order.
        buf.writeInt(numL)
        buf.writeInt(numR)
    }

    override fun read(buf: ByteBuf) {
        numL = buf.readInt()
        numR = buf.readInt()
    }

    companion object : IMessageHandler<RunwayDistanceMarkerSync, IMessage> {
        override fun onMessage(message: RunwayDistanceMarkerSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, TileRunwayDistanceMarkerLight::class.java) { it.setDatas(message.numL, message.numR) }
            // Returning null sends no reply message.
            return null
        }
    }
}
