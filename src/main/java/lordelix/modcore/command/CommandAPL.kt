/*
 * Runs the APL server command, which dispatches on its first argument. It can kill or list
 * autopilot carrier entities in the sender's world, show or edit the radar's non-lock entity type
 * list kept in APMConfig, or reset radar strip data and push an empty update to radar receivers.
 * Each branch replies to the sender in chat, while unmatched or incomplete argument lists fall
 * into empty branches and do nothing. The private string fields are the subcommand words shared by
 * the executor and the completion method, so changing one changes both what is accepted and what
 * is suggested.
 */
package lordelix.modcore.command

import lordelix.modcore.config.APMConfig
import lordelix.modsystem.navigation.autopilot.EntityAutopilotCarrier
import lordelix.radar.system.RadarSystemServer
import lordelix.radar.system.syncmessage.RadarNewStripDataSerToCli

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.entity.Entity
import net.minecraft.server.MinecraftServer
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentString

class CommandAPL : CommandBase() {
  override fun func_71517_b(): String {
    return "APL"
  }

  private val APEntity = "APEntity"
  private val AllKill = "AllKill"
  private val List = "List"
  private val Kill = "Kill"
  private val NLT = "NLT"
  private val R = "R"
  private val Remove = "Remove"
  private val A = "A"
  private val Add = "Add"
  private val RadarReset = "RadarReset"
  private val Reset = "Reset"
  private val EntityTypeNameList = "EntityTypeNameList"


  override fun func_82362_a(): Int {
    return 2

  }

  override fun func_184881_a(server: MinecraftServer, sender: ICommandSender, args: Array<String>) {
    when {
      // No words do nothing.
      args.isEmpty() -> {
      }
      // The size check guards the read of args[1]. A lone APEntity falls through every later case,
      // so nothing happens.
      args[0] == APEntity && args.size > 1 -> when {
        args[1] == AllKill -> {
          // The sender's world supplies the entity list, and only EntityAutopilotCarrier instances
          // are acted on.
          val list: List<Entity> = sender.func_130014_f_().func_72910_y()
          list
            .filter { it is EntityAutopilotCarrier }
            .forEach {
              it.func_70106_y()
            }
          sender.func_145747_a(TextComponentString("Auto Pilot Carrier All Killed"))
        }
        args[1] == List -> {
          val list: List<Entity> = sender.func_130014_f_().func_72910_y()
          sender.func_145747_a(TextComponentString("== Auto Pilot Carrier List =="))
          list
            .filter { it is EntityAutopilotCarrier }
            .forEach {
              sender.func_145747_a(TextComponentString("${it.func_145782_y()} : ${it.field_70165_t.toInt()}, ${it.field_70163_u.toInt()}, ${it.field_70161_v.toInt()}"))
            }
          sender.func_145747_a(TextComponentString("== List End =="))
        }
        args[1] == Kill && args.size > 2 -> {
          // A non-numeric id makes toInt throw NumberFormatException. An id that does not resolve
          // to a carrier is skipped by the safe cast, yet the Killed message is still sent.
          val entityID = args[2].toInt()
          (sender.func_130014_f_().func_73045_a(entityID) as? EntityAutopilotCarrier)?.func_70106_y()
          sender.func_145747_a(TextComponentString("Auto Pilot Carrier ($entityID) Killed"))
        }
        else -> {
        }
      }
      // When noneLookType is null this case is skipped and the word does nothing. The two passes
      // print each known type name under the header that matches its membership in the non-lock
      // list.
      args[0] == EntityTypeNameList && APMConfig.noneLookType != null -> {
        sender.func_145747_a(TextComponentString("------- EntityTypeNameList -------"))
        sender.func_145747_a(TextComponentString("## Not Added ##"))
        RadarSystemServer.typeNameList.forEach {
          if (!APMConfig.noneLookType!!.contains(it)) {
            sender.func_145747_a(TextComponentString(it))
          }
        }
        sender.func_145747_a(TextComponentString("## Added To List ##"))
        RadarSystemServer.typeNameList.forEach {
          if (APMConfig.noneLookType!!.contains(it)) {
            sender.func_145747_a(TextComponentString(it))
          }
        }
        sender.func_145747_a(TextComponentString("------- End -------"))
      }
      args[0] == NLT -> when {
        // With three or more words, R/Remove or A/Add edits the list and any other second word
        // does nothing. Shorter input displays the list instead.
        3 <= args.size -> when {
          args[1] == R || args[1] == Remove -> {
            APMConfig.removeNoneLookType(args[2])
            sender.func_145747_a(TextComponentString(" APM : Radar Non Lock Type Remove ${args[2]}"))
          }
          args[1] == A || args[1] == Add -> {
            APMConfig.addNoneLookType(args[2])
            sender.func_145747_a(TextComponentString(" APM : Radar Non Lock Type Add ${args[2]}"))
          }
          else -> {
          }
        }
        APMConfig.noneLookType != null -> {
          sender.func_145747_a(TextComponentString("-----------------------"))
          sender.func_145747_a(TextComponentString("APM NonLock Entity Type List"))
          sender.func_145747_a(TextComponentString("-----------------------"))
          var str = StringBuilder()
          var i = 1
          // Names are joined with commas and flushed every six entries. For eight names a to h,
          // the output lines read " a, b, c, d, e, f" and " , g, h", because the separator depends
          // on the running count rather than the buffer.
          for (v in APMConfig.noneLookType!!) {
            if (i != 1) str.append(", ")
            str.append(v)
            if (i % 6 == 0) {
              sender.func_145747_a(TextComponentString(" " + str.toString()))
              str = StringBuilder()
            }
            i++
          }
          sender.func_145747_a(TextComponentString(" " + str.toString()))
          sender.func_145747_a(TextComponentString("-----------------------"))
        }
        else -> {
          sender.func_145747_a(TextComponentString("APM NonLock Entity Type List Was Not Init"))
        }
      }
      // Only the exact pair RadarReset Reset acts. After the reset, receivers get a message built
      // from two empty maps.
      args[0] == RadarReset && args.size > 1 && args[1] == Reset -> {
        RadarSystemServer.resetRadarStripData()
        RadarSystemServer.sendMessageToRadarReceivers(RadarNewStripDataSerToCli(hashMapOf(), hashMapOf()))
      }
      else -> {
      }
    }

  }

  /**
   * Suggestions follow the argument count. The first word is completed from the four top-level
   * words, and the second only after APEntity or NLT. Deeper positions return null, and the short
   * forms R and A are accepted but never offered.
   */
  override fun func_184883_a(server: MinecraftServer, sender: ICommandSender, args: Array<String>, targetPos: BlockPos?): MutableList<String>? {
    return when {
      args.size == 1 -> func_71530_a(args, APEntity, NLT, RadarReset, EntityTypeNameList)
      args.size == 2 -> {
        when (args[0]) {
          APEntity -> func_71530_a(args, List, Kill, AllKill)
          NLT -> func_71530_a(args, Remove, Add)
          else -> null
        }
      }
      else -> null
    }
  }

  override fun func_71518_a(sender: ICommandSender): String {
    return "APL:getCommandUsage."
  }
}
