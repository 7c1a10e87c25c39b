/*
 * Handles Forge tick events. At the end of each render tick it calls the proxy's post-render hook.
 * On each server-side world tick, start phase only, it counts ticks and calls
 * RadarSystemServer.serverTick5s once the count reaches 100, then resets the count. After that it
 * empties the shared removeLights map, so everything queued there is consumed on the next such
 * tick.
 */
package lordelix.modcore

import lordelix.ModLordeLix
import lordelix.radar.system.RadarSystemServer

import java.util.HashMap
import java.util.LinkedHashSet
import java.util.LinkedList

import net.minecraft.world.World
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.relauncher.Side

object AirportEventManager {
  @SubscribeEvent
  fun onRenderTickEvent(event: TickEvent.RenderTickEvent) {
    when (event.phase) {
      TickEvent.Phase.END -> ModLordeLix.proxy.onRenderTickPost()
      else -> {}
    }
  }

  @SubscribeEvent
  fun onServerTickEvent(event: TickEvent.WorldTickEvent) {
    // The event fires for each loaded world, so cnt5s advances once per world per tick. With three
    // worlds, 100 is reached after about 34 server ticks, and serverTick5s receives whichever
    // world crossed it.
    if (event.side != Side.SERVER) return
    if (event.phase != TickEvent.Phase.START) return
    cnt5s++
    if (cnt5s >= 100) {
      RadarSystemServer.serverTick5s(event.world)
      cnt5s = 0
    }

    // Drain the queued positions, clearing any light-air blocks still placed there
    when {
      removeLights.isNotEmpty() -> {
        val iteratorCurrentMaps = removeLights.entries.iterator()
        for ((world, queue) in iteratorCurrentMaps) {

          val iteratorPos = queue.iterator()
          for ((pos, blockList) in iteratorPos) {

            val iteratorList = blockList.iterator()
            for (xyz in iteratorList) {
              if (world.func_180495_p(xyz).func_177230_c() == InstanceList.blockLightAir) {
                world.func_175698_g(xyz)
              }
              // Each position is dropped from its set whether or not the block matched. The
              // iterators' own remove calls let the three nested loops shrink their collections
              // without failing partway.
              iteratorList.remove()
            }
            iteratorPos.remove()
          }
          iteratorCurrentMaps.remove()
        }
      }
    }

  }

  var cnt5s: Int = 0
  var removeLights: HashMap<World, LinkedList<Pair<BlockPos, LinkedHashSet<BlockPos>>>> = hashMapOf()
}

