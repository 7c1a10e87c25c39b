package lordelix.radar.system

import lordelix.modcore.PacketHandlerAPM
import lordelix.modcore.config.APMConfig
import lordelix.radar.RadarData
import lordelix.radar.StripData
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli
import lordelix.util.Vec3D

import net.minecraft.entity.EntityList
import net.minecraft.world.World

/**
 * The server's radar: every 5 seconds it takes the position of each entity whose type is not in
 * APMConfig.noneLookType, counts targets it no longer sees as lost, and sends what it tracks to
 * the radar receivers (every player).
 */
object RadarSystemServer {
    /** Lost this many times in a row (a minute), a target is dropped. */
    const val lostLimit = 12

    /** The type names of every entity the radar has met, detected or not. */
    val typeNameList = LinkedHashSet<String>()
    val radarDataMap = HashMap<Int, RadarData>()
    val stripDataMap = HashMap<Int, StripData>()

    fun serverTick5s(world: World) {
        val noneLookType = APMConfig.noneLookType ?: emptySet()
        val seen = HashSet<Int>()
        for (entity in world.func_72910_y()) {
            // Players have no type name; the radar sees the aircraft they fly.
            val typeName = EntityList.func_75621_b(entity) ?: continue
            typeNameList.add(typeName)
            if (noneLookType.contains(typeName)) continue
            val id = entity.func_145782_y()
            val pos = Vec3D(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)
            val radarData = radarDataMap[id]
            if (radarData == null) radarDataMap[id] = RadarData(id, pos) else radarData.updatePosOn5sSer(pos)
            radarDataMap[id]!!.lostCnt = 0
            seen.add(id)
        }
        radarDataMap.values.removeIf { it.entityID !in seen && ++it.lostCnt > lostLimit }
        sendMessageToRadarReceivers(RadarNewStripDataSerToCli(stripDataMap, radarDataMap))
    }

    fun resetRadarStripData() {
        stripDataMap.clear()
    }

    fun sendMessageToRadarReceivers(msg: RadarNewStripDataSerToCli) {
        PacketHandlerAPM.sendPacketAll(msg)
    }
}
