/*
 * Carries an active and a standby frequency ID as two ints, in that order, and applies them on
 * whichever side receives it. On the server, the pair goes into the AutopilotSettingEntity
 * registered for the sender's parent entity. On the client, it goes to NavSettingCli. A null
 * frequency is sent as -1, and any negative ID means none: the server stores null, while the
 * client turns navigation off and stores frequency 0.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modsystem.navigation.ClientNavSetting
import lordelix.modsystem.navigation.EnumNavMode
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.navsetting.NavSettingCli
import lordelix.util.ParentEntityGetter

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.FMLCommonHandler

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side

class MessageEntityUseFreqData : IMessage, IMessageHandler<MessageEntityUseFreqData, IMessage> {
    /**
     * Only the two-argument constructor or fromBytes sets this field, so reading it after the
     * no-argument constructor alone throws.
     */
    private lateinit var freqActive: FrequencyID
    private lateinit var freqStandby: FrequencyID

    override fun fromBytes(buf: ByteBuf) {
        // The read order must match toBytes, active first and then standby, or the two values
        // swap.
        freqActive = FrequencyID(buf.readInt())
        freqStandby = FrequencyID(buf.readInt())
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(freqActive.ID)
        buf.writeInt(freqStandby.ID)
    }

    override fun onMessage(message: MessageEntityUseFreqData, ctx: MessageContext): IMessage? {
        if (ctx.side == Side.SERVER) {
            // The update is handed to func_152344_a of the world thread obtained for this
            // connection rather than being applied directly in the handler.
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a {
                val player = ctx.serverHandler.field_147369_b

                // The lookup is keyed by the player's parent entity, not the player; if no setting
                // is registered for that entity, both assignments below are skipped.
                val apSetting = AutopilotManager.apSettings[ParentEntityGetter.getParent(player)] as AutopilotSettingEntity?
                if (apSetting != null) apSetting.freqActive = if (message.freqActive.ID < 0) null else message.freqActive
                if (apSetting != null) apSetting.freqStandby = if (message.freqStandby.ID < 0) null else message.freqStandby
            }
        } else {
            // < 0を渡したらNAV無効にする
            NavSettingCli.set_navFreqActiveID(if (message.freqActive.ID < 0) {
                // A negative ID turns navigation off and stores FrequencyID(0) in its place; for
                // example, a null active frequency sent as -1 ends here.
                ClientNavSetting.navMode = EnumNavMode.OFF;FrequencyID(0)
            } else message.freqActive)
            NavSettingCli.set_navFreqStandByID(if (message.freqStandby.ID < 0) {
                ClientNavSetting.navMode = EnumNavMode.OFF;FrequencyID(0)
            } else message.freqStandby)
        }
        return null
    }

    constructor()
    constructor(freqActive: FrequencyID?, freqStandby: FrequencyID?) : super() {
        this.freqActive = freqActive ?: FrequencyID(-1)
        this.freqStandby = freqStandby ?: FrequencyID(-1)
    }
}
