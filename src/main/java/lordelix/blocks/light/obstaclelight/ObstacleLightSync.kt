/*
 * Message that carries an obstacle light's colour set; the companion handler gives it to the
 * matching TileObstacleLight through setDatas.
 */
package lordelix.blocks.light.obstaclelight

import io.netty.buffer.ByteBuf
import lordelix.util.TileEntityMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/** Client to server: the obstacle light's colour set, taken from the tile. */
class ObstacleLightSync : TileEntityMessage {
    private var lightMode = EnumObstacleLightColorSet.Red

    /**
     * Used when decoding; read then fills the field.
     */
    constructor() : super()
    constructor(tile: TileObstacleLight) : super(tile) {
        this.lightMode = tile.lightMode
    }

    override fun write(buf: ByteBuf) {
        // The colour set is sent as its ordinal, so both sides rely on the enum's declaration
        // order: 0 is Red and 3 is WhiteFlash.
        buf.writeInt(lightMode.ordinal)
    }

    override fun read(buf: ByteBuf) {
        lightMode = EnumObstacleLightColorSet.values()[buf.readInt()]
    }

    companion object : IMessageHandler<ObstacleLightSync, IMessage> {
        override fun onMessage(message: ObstacleLightSync, ctx: MessageContext): IMessage? {
            message.applyToTile(ctx, TileObstacleLight::class.java) { it.setDatas(message.lightMode) }
            return null
        }
    }
}
