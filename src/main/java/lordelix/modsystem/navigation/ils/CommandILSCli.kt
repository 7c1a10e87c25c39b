/*
 * Runs the ILS chat command, whose first argument picks an action that edits CommandILSManager,
 * ClientNavSetting.navMode or APMConfig and replies to the sender in chat. Actions that set or
 * choose a position switch navMode to Command, and Disengage sets it to OFF. RegisterThisPos and
 * DeletePos change CommandILSManager.centerList and then write the whole list through
 * CommandILSDataFileManager. The same list supplies the tab completion for SetPos and DeletePos.
 * With no arguments, the command reports the current mode instead.
 */
package lordelix.modsystem.navigation.ils

import lordelix.modcore.config.APMConfig
import lordelix.modsystem.apmdatamanager.CommandILSDataFileManager
import lordelix.modsystem.navigation.ClientNavSetting
import lordelix.modsystem.navigation.EnumNavMode
import lordelix.modsystem.navigation.autopilot.AutopilotSettingCli
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.navsetting.NavSettingCli

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.server.MinecraftServer
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.TextComponentString

/**
 * ILSの設定を行うコマンド
 */
class CommandILSCli : CommandBase() {

    /**
     * The command is typed as /ILS, and the first argument is matched case-sensitively, so
     * "engage" matches nothing and gets no reply.
     */
    override fun func_71517_b(): String {
        return "ILS"
    }

    override fun func_71518_a(sender: ICommandSender): String {
        return "APM-ILS:commandUsage."
    }

    override fun func_82362_a(): Int {
        // OPでなくても使えるようにする
        return 0
    }

    override fun func_184881_a(server: MinecraftServer, sender: ICommandSender, args: Array<String>) {

        if (args.isNotEmpty()) {
            // Engage only switches the mode and leaves the position and the approaching flag as
            // they were.
            if (args[0] == "Engage") {
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(TextComponentString("ILS set Engage."))
            } else if (args[0] == "Disengage") {
                ClientNavSetting.navMode = EnumNavMode.OFF
                sender.func_145747_a(TextComponentString("ILS set Disengage."))
            } else if (args[0] == "Approach") {
                // Approach is the only action that sets the approaching flag, and no branch here
                // clears it.
                CommandILSManager.approaching = true
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(TextComponentString("ILS set Enabled, and set Approaching."))
            } else if (args[0] == "SetNowPos") {
                // The sender must be a player for this cast to succeed.
                val player = sender as EntityPlayer
                CommandILSManager.setPosAndAng(player)
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(TextComponentString("ILS set Pos ["
                        + CommandILSManager.centerX + ", "
                        + CommandILSManager.centerY + ", "
                        + CommandILSManager.centerZ + " : "
                        + Math.toDegrees(CommandILSManager.localizerAngRad) + "]"))
            } else if (args[0] == "SetPos") {
                if (args.size == 6) {
                    // ctr_x ctr_y ctr_z ang_deg approach_ang_deg
                    CommandILSManager.setPosAndAng(args[1].toDouble(), args[2].toDouble(), args[3].toDouble(), args[4].toDouble(), args[5].toDouble())
                } else if (args.size == 5) {
                    // ctr_x ctr_y ctr_z ang_deg
                    CommandILSManager.setPosAndAng(args[1].toDouble(), args[2].toDouble(), args[3].toDouble(), args[4].toDouble(), CommandILSManager.ilsApproachAngDeg)
                } else if (args.size == 2) {
                    // ctrListName
                    val center = CommandILSManager.centerList[args[1]]
                    // A registered entry is applied through setActiveNavData with
                    // AutopilotSettingCli as the target, instead of passing raw coordinates.
                    if (center != null) CommandILSManager.setActiveNavData(center, AutopilotSettingCli)
                }
                ClientNavSetting.navMode = EnumNavMode.Command
                sender.func_145747_a(TextComponentString("ILS set Pos ["
                        + CommandILSManager.centerX + ", "
                        + CommandILSManager.centerY + ", "
                        + CommandILSManager.centerZ + " : "
                        + Math.toDegrees(CommandILSManager.localizerAngRad) + "]"))
            } else if (args[0] == "ApproachAng") {
                if (args.size == 2) {
                    // The argument is parsed as a double and truncated, so "3.7" stores 3. This
                    // branch returns without a chat reply; the reply below appears only for other
                    // argument counts and shows CommandILSManager.ilsApproachAngDeg.
                    APMConfig.approachAng = args[1].toDouble().toInt()
                    //強制的にCommandモードにする
                    ClientNavSetting.navMode = EnumNavMode.Command
                    return
                }
                sender.func_145747_a(TextComponentString("ILS Approach Ang set " + CommandILSManager.ilsApproachAngDeg.toInt() + " Deg."))
            } else if (args[0] == "RegisterThisPos") {
                if (args.size == 2) {
                    val player = sender as EntityPlayer
                    // Position is floored to block coordinates, and yaw is turned by 180 degrees
                    // before roundTo15Deg. The entry takes the current approach angle and
                    // FrequencyID(-1), and an existing entry with the same name is replaced.
                    CommandILSManager.centerList[args[1]] = ILSData(args[1], CommandILSManager.floorToBlock(player.field_70165_t), CommandILSManager.floorToBlock(player.field_70163_u),
                            CommandILSManager.floorToBlock(player.field_70161_v), CommandILSManager.roundTo15Deg(player.field_70177_z - 180), CommandILSManager.ilsApproachAngDeg, FrequencyID(-1))
                    sender.func_145747_a(TextComponentString("Register this pos : " + args[1]))
                    //その後ファイル書き込み処理
                    CommandILSDataFileManager.writeILSData(CommandILSManager.centerList)
                    return
                }
                sender.func_145747_a(TextComponentString(" Not Register this pos."))
            } else if (args[0] == "DeletePos") {
                if (args.size == 2) {
                    // remove returns null for an unknown name, which leads to the failure reply;
                    // with a wrong argument count, nothing is replied at all.
                    if (CommandILSManager.centerList.remove(args[1]) != null) {
                        sender.func_145747_a(TextComponentString("Delete pos : " + args[1]))
                        //その後ファイル書き込み処理
                        CommandILSDataFileManager.writeILSData(CommandILSManager.centerList)
                        return
                    }
                    sender.func_145747_a(TextComponentString("Not Delete pos."))
                }
            } else if (args[0] == "force") {
                if (args.size == 2) {
                    // toBoolean gives true only for "true" in any letter case, so any other text
                    // sets force to false. Without a value, the current setting is just reported.
                    CommandILSManager.force = args[1].toBoolean()
                }
                sender.func_145747_a(TextComponentString("ILS force ${CommandILSManager.force}."))
            } else if (args[0] == "?") {
                sender.func_145747_a(TextComponentString("§2-----APM Command Help-----"))
                sender.func_145747_a(TextComponentString("/ILS <Engage|Disengage> -> <Engage|Disengage> ILS"))
                sender.func_145747_a(TextComponentString("/ILS Approach -> Enabled ILS only before touch down."))
                sender.func_145747_a(TextComponentString("/ILS SetNowPos -> ILS centerPos set to Now Player Pos and YawAng."))
                sender.func_145747_a(TextComponentString("/ILS SetPos [posName] -> ILS centerPos set to [posName] Pos and YawAng."))
                sender.func_145747_a(TextComponentString("/ILS ApproachAng [angDeg] -> ILS approach ang set to [angDeg](Degree)."))
                sender.func_145747_a(TextComponentString("/ILS RegisterThisPos [posName] -> Register now Player Pos with [posName]."))
                sender.func_145747_a(TextComponentString("/ILS DeletePos [posName] -> Delete registered pos with [posName]."))
            }
        } else {
            // NAV mode shows the active frequency, Command mode shows the stored center with the
            // localizer angle converted from radians to degrees, and any other mode reports
            // Disengage.
            if (ClientNavSetting.navMode == EnumNavMode.NAV) {
                sender.func_145747_a(TextComponentString("ILS Engage. Frequency : " + NavSettingCli.navFreqActiveID.freqency))
            } else if (ClientNavSetting.navMode == EnumNavMode.Command) {
                sender.func_145747_a(TextComponentString("ILS Engage. Pos ["
                        + CommandILSManager.centerX + ", "
                        + CommandILSManager.centerY + ", "
                        + CommandILSManager.centerZ + " : "
                        + Math.toDegrees(CommandILSManager.localizerAngRad) + "]"))
            } else sender.func_145747_a(TextComponentString("ILS Disengage."))
        }
    }

    override fun func_184883_a(
            server: MinecraftServer, sender: ICommandSender, args: Array<out String>, targetPos: BlockPos?
    ): MutableList<String>? {
        // For the first argument, candidates are the fixed action words; for the second, they are
        // the registered names, but only after SetPos or DeletePos. Any other position returns
        // null.
        if (args.size == 1) {
            return CommandBase.func_71530_a(
                    args, "Engage", "Disengage", "Approach", "SetNowPos", "SetPos", "ApproachAng", "RegisterThisPos", "DeletePos", "?"
            )
        } else if (args.size == 2 && (args[0] == "SetPos" || args[0] == "DeletePos")) {
            return CommandBase.func_71530_a(args, *CommandILSManager.centerList.keys.toTypedArray())
        }
        return null
    }
}
