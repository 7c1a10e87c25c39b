/*
 * Sends the server radar's strip and target maps to a client, which swaps them in for its own.
 * Strips go on the wire as entity ID plus StripData. Targets go as RadarData alone and are keyed
 * again by their entityID on arrival. fromBytes must read the two lists in the same order that
 * toBytes writes them.
 */
package lordelix.radar.system.syncmessage

import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.system.RadarSystemClient
import lordelix.util.forData
import lordelix.util.outputStream
import lordelix.util.readList
import lordelix.util.toData
import lordelix.util.writeCollection

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufInputStream

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Server to client: the radar's strips and targets by entity ID, which replace the client's.
 * Two empty maps leave the client with none.
 */
class RadarNewStripDataSerToCli() : IMessage, IMessageHandler<RadarNewStripDataSerToCli, IMessage> {
    /**
     * These start empty on the receiving side, and fromBytes fills them in place.
     */
    private var stripDataMap = HashMap<Int, StripData>()
    private var radarDataMap = HashMap<Int, RadarData>()

    constructor(stripDataMap: HashMap<Int, StripData>, radarDataMap: HashMap<Int, RadarData>) : this() {
        this.stripDataMap = stripDataMap
        this.radarDataMap = radarDataMap
    }

    override fun toBytes(buf: ByteBuf) {
        // The strips are written first and the targets second; fromBytes reads them back in that
        // order.
        val out = buf.outputStream().forData()
        out.writeCollection(stripDataMap.entries) {
            writeInt(it.key)
            it.value.writeData(this)
        }
        // Only the values are sent, because the server keys each RadarData by its own entityID, so
        // the receiver can rebuild the keys from entityID.
        out.writeCollection(radarDataMap.values) { it.writeData(this) }
    }

    override fun fromBytes(buf: ByteBuf) {
        val input = ByteBufInputStream(buf).toData()
        // toMap with a destination adds the pairs to the existing map; a repeated ID keeps the
        // last strip.
        input.readList { Pair(readInt(), StripData.readData(this)) }.toMap(stripDataMap)
        input.readList { RadarData.readData(this) }.associateByTo(radarDataMap) { it.entityID }
    }

    override fun onMessage(message: RadarNewStripDataSerToCli, ctx: MessageContext): IMessage? {
        // The client's maps are replaced whole, so a target the server dropped also disappears
        // here.
        RadarSystemClient.stripDataMap = message.stripDataMap
        RadarSystemClient.radarDataMap = message.radarDataMap
        return null
    }
}
