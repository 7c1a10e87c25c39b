/*
 * Carries a PAPI's two settings as a tile message. The sender builds it from a tile plus the
 * values, write puts two floats in a fixed order, read takes them back in that same order, and the
 * companion handler passes both to the matching tile's setData.
 */
package lordelix.blocks.light.papi

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the PAPI's glide slope (degrees) and the Auto unit interval. */
class PAPISync : TileEntityMessage {
    private var glideSlopeAng = 0f
    private var papiWideInterval = 0f

    constructor() : super()
    constructor(tile: TilePAPI, glideSlopeAng: Float, papiWideInterval: Float) : super(tile) {
        this.glideSlopeAng = glideSlopeAng
        this.papiWideInterval = papiWideInterval
    }

    /**
     * read must take the floats in this order; swapping either side would put the interval into
     * the angle.
     */
    override fun write(buf: ByteBuf) {
        buf.writeFloat(glideSlopeAng)
        buf.writeFloat(papiWideInterval)
    }

    override fun read(buf: ByteBuf) {
        glideSlopeAng = buf.readFloat()
        papiWideInterval = buf.readFloat()
    }

    companion object : IMessageHandler<PAPISync, IMessage> {
        override fun onMessage(message: PAPISync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, TilePAPI::class.java) { it.setData(message.glideSlopeAng, message.papiWideInterval) }
            return null
        }
    }
}
