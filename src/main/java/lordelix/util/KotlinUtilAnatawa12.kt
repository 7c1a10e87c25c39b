/*
 * Stream helpers for packet data: gzip and Data stream wrappers, length-prefixed list and
 * collection encoding, Vec3D as three doubles, a ByteBuf-backed OutputStream and an error logger
 * for message handlers.
 */
package lordelix.util

import io.netty.buffer.ByteBuf
import java.io.DataInput
import java.io.DataInputStream
import java.io.DataOutput
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler

fun OutputStream.gzip(size: Int = 512, syncFlush: Boolean = false) =
    GZIPOutputStream(this, size, syncFlush)

fun InputStream.gunzip(size: Int = 512) =
    GZIPInputStream(this, size)

fun OutputStream.forData() =
    DataOutputStream(this)

fun InputStream.toData() =
    DataInputStream(this)

/**
 * Reads an int count, then calls block that many times; a count of zero or less yields an empty
 * list.
 */
inline fun <T> DataInput.readList(block: DataInput.() -> T): List<T> {
    val collection = mutableListOf<T>()
    var i = 0
    val size = readInt()
    while (i < size) {
        collection.add(block.invoke(this))
        i++
    }
    return collection
}

/**
 * Writes the size first, matching the count that readList and readCollectionTo expect.
 */
inline fun <T> DataOutput.writeList(list: List<T>, block: DataOutput.(T) -> Unit) {
    writeInt(list.size)
    list.forEach {
        block.invoke(this, it)
    }
}

/**
 * Adds into the given collection, so its existing elements stay and a set may end up smaller than
 * the count read.
 */
inline fun <T, C : MutableCollection<T>> DataInput.readCollectionTo(collection: C, block: DataInput.() -> T): C {
    var i = 0
    val size = readInt()
    while (i < size) {
        collection.add(block.invoke(this))
        i++
    }
    return collection
}

inline fun <T> DataOutput.writeCollection(list: Collection<T>, block: DataOutput.(T) -> Unit) {
    writeInt(list.size)
    list.forEach {
        block.invoke(this, it)
    }
}

fun ByteBuf.outputStream(): OutputStream = ByteBufOutputStream(this)

/**
 * Reads x, y, z in the order writeVec3D writes them.
 */
fun DataInput.readVec3D() = Vec3D(readDouble(), readDouble(), readDouble())
fun DataOutput.writeVec3D(vec: Vec3D) {
    writeDouble(vec.x)
    writeDouble(vec.y)
    writeDouble(vec.z)
}

/**
 * Logs with the packet class's simple name as prefix and always returns null.
 */
@Suppress("SpellCheckingInspection")
inline fun <reified Packet : IMessage> IMessageHandler<Packet, *>.packetErrorLog(message: String): Void? {
    Logger.error("${Packet::class.simpleName}: $message")
    return null
}
