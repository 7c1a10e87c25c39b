/*
 * Carries nine TilePBB geometry values across the network and applies them to the tile at the
 * message's position. write and read must keep the same field order and types: six floats of 4
 * bytes, then three doubles of 8 bytes, 48 bytes in all from these methods. The companion handler
 * receives the decoded message and passes all nine values to setAngPitchYaw in one call.
 */
package lordelix.blocks.facility.pbb

import kotlin.DeprecationLevel
import kotlin.properties.Delegates
import lordelix.util.Logger
import lordelix.util.TileEntityMessage
import lordelix.util.currentWorld

import io.netty.buffer.ByteBuf

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

class PBBAngShareMessage: TileEntityMessage {
    /**
     * Delegates.notNull makes reading any of these fields before it is assigned throw; that can
     * only happen on a message built with the empty constructor and not yet read.
     */
    private var footerYaw: Float by Delegates.notNull()
    private var bridgePitch: Float by Delegates.notNull()
    private var bridgeLong: Float by  Delegates.notNull()
    private var headYaw: Float by  Delegates.notNull()
    private var legAng: Float by  Delegates.notNull()
    private var legLong: Float by  Delegates.notNull()
    private var seatX: Double by Delegates.notNull()
    private var seatY: Double by Delegates.notNull()
    private var seatZ: Double by Delegates.notNull()

    override fun write(buf: ByteBuf) {
        buf.writeFloat(footerYaw)
        buf.writeFloat(bridgePitch)
        buf.writeFloat(bridgeLong)
        buf.writeFloat(headYaw)
        buf.writeFloat(legAng)
        buf.writeFloat(legLong)
        buf.writeDouble(seatX)
        buf.writeDouble(seatY)
        buf.writeDouble(seatZ)
    }

    override fun read(buf: ByteBuf) {
        this.footerYaw = buf.readFloat()
        this.bridgePitch = buf.readFloat()
        this.bridgeLong = buf.readFloat()
        this.headYaw = buf.readFloat()
        this.legAng = buf.readFloat()
        this.legLong = buf.readFloat()
        this.seatX = buf.readDouble()
        this.seatY = buf.readDouble()
        this.seatZ = buf.readDouble()
    }

    /**
     * This empty constructor lets the networking layer create the message before read fills its
     * fields, and HIDDEN keeps Kotlin code from calling it.
     */
    @Deprecated("", level = DeprecationLevel.HIDDEN)
    constructor(): super()

    constructor(tileEntity: TilePBB, footerYaw: Float, bridgePitch: Float, bridgeLong: Float, headYaw: Float, legAng: Float, legLong: Float, seatX: Double, seatY: Double, seatZ: Double):super(tileEntity) {
        this.footerYaw = footerYaw
        this.bridgePitch = bridgePitch
        this.bridgeLong = bridgeLong
        this.headYaw = headYaw
        this.legAng = legAng
        this.legLong = legLong
        this.seatX = seatX
        this.seatY = seatY
        this.seatZ = seatZ
    }



    companion object: IMessageHandler<PBBAngShareMessage, IMessage> {
        override fun onMessage(message: PBBAngShareMessage, ctx: MessageContext): IMessage? {
            val chunk = ctx.currentWorld.func_175726_f(message.pos)

            // When this chunk check on the message position fails, the message is dropped without
            // looking up the tile.
            if(!chunk.func_177410_o()) return null

            val tile = message.getTileEntity(ctx)

            if(tile is TilePBB ){
                tile.setAngPitchYaw(
                    message.footerYaw,
                    message.bridgePitch,
                    message.bridgeLong,
                    message.headYaw,
                    message.legAng,
                    message.legLong,
                    message.seatX,
                    message.seatY,
                    message.seatZ
                )
            } else {
                // A tile of another type at that position is only logged, and no values are
                // applied.
                Logger.error(PBBAngShareMessage::class.java.simpleName + ": " + message.pos.toString() + " is not TilePBB")
            }

            // Both paths return null, so no reply message is sent back.
            return null
        }
    }
}
