/*
 * Base for Forge messages tied to a tile entity: the sender builds it from a tile, toBytes writes
 * the tile's position and then the subclass's write, and the receiver's fromBytes restores pos and
 * then calls read. Handlers use pos with the context's world to find the tile, and applyToTile to
 * change it on the world thread.
 */
package lordelix.util

import io.netty.buffer.ByteBuf
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraftforge.fml.common.FMLCommonHandler
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

abstract class TileEntityMessage protected constructor() : IMessage {
    /**
     * Set only by the tile constructor; a message rebuilt through fromBytes has pos but no tile.
     */
    lateinit var tile: TileEntity
    protected lateinit var pos: BlockPos

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(tile.func_174877_v().func_177958_n())
        buf.writeInt(tile.func_174877_v().func_177956_o())
        buf.writeInt(tile.func_174877_v().func_177952_p())
        write(buf)
    }

    abstract fun write(buf: ByteBuf)

    override fun fromBytes(buf: ByteBuf) {
        pos = BlockPos(buf.readInt(), buf.readInt(), buf.readInt())
        read(buf)
    }

    abstract fun read(buf: ByteBuf)

    protected constructor(tile: TileEntity) : this() {
        this.pos = tile.func_174877_v()
        this.tile = tile
    }

    protected fun getWorld(ctx: MessageContext): World = ctx.currentWorld

    fun getTileEntity(ctx: MessageContext): TileEntity? {
        return getWorld(ctx).func_175625_s(pos)
    }

    /**
     * On the server's main thread: hands the tile at pos to apply when it is a T, then saves it and
     * sends it to the clients.
     */
    fun <T : TileEntity> applyToTile(ctx: MessageContext, type: Class<T>, apply: (T) -> Unit) {
        FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a {
            val tile = getTileEntity(ctx)
            // A missing tile is null and fails isInstance, so nothing runs.
            if (!type.isInstance(tile)) return@func_152344_a
            apply(type.cast(tile))
            tile!!.func_70296_d()
            // The state is looked up after apply and passed as both the old and the new state.
            val state = getWorld(ctx).func_180495_p(pos)
            getWorld(ctx).func_184138_a(pos, state, state, 3)
        }
    }
}
