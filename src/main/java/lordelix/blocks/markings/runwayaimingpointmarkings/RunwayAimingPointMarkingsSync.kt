/*
 * Carries an aiming point marking's bar length, bar width and centre interval. write sends the
 * length as its enum's type number, followed by two floats; read reverses that. The companion
 * handler passes all three values to the tile's setInfo.
 */
package lordelix.blocks.markings.runwayaimingpointmarkings

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the marking's bar length, bar width and centre interval. */
class RunwayAimingPointMarkingsSync : TileEntityMessage {
    private var lineLong = EnumRunwayAimingPointMarkingsLong.L45
    private var lineWide = 0f
    private var centerInterval = 0f

    constructor() : super()
    constructor(tile: RunwayAimingPointMarkingsTile, lineLong: EnumRunwayAimingPointMarkingsLong, lineWide: Float, centerInterval: Float) : super(tile) {
        this.lineLong = lineLong
        this.lineWide = lineWide
        this.centerInterval = centerInterval
    }

    override fun write(buf: ByteBuf) {
        // The type number goes over the wire rather than the ordinal, so reordering the enum keeps
        // each number's meaning; for example, L60 is sent as 1.
        buf.writeInt(lineLong.type)
        buf.writeFloat(lineWide)
        buf.writeFloat(centerInterval)
    }

    override fun read(buf: ByteBuf) {
        // An unknown number decodes as L45 rather than failing.
        lineLong = EnumRunwayAimingPointMarkingsLong.getFromType(buf.readInt())
        lineWide = buf.readFloat()
        centerInterval = buf.readFloat()
    }

    companion object : IMessageHandler<RunwayAimingPointMarkingsSync, IMessage> {
        override fun onMessage(message: RunwayAimingPointMarkingsSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, RunwayAimingPointMarkingsTile::class.java) { it.setInfo(message.lineLong, message.lineWide, message.centerInterval) }
            return null
        }
    }
}
