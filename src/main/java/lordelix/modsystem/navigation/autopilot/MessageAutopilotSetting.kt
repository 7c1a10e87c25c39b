/*
 * Sends the autopilot setting from server to client as ten ints in a fixed order: engage flags as
 * 1/0, the three mode ordinals, then the numeric targets. The server builds the message with the
 * setting constructor. The receiver decodes it through the no-arg one, and onMessage copies it
 * into AutopilotSettingCli.
 */
package lordelix.modsystem.navigation.autopilot

import io.netty.buffer.ByteBuf

import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext

/**
 * Server to client: the aircraft's autopilot setting, held by AutopilotSettingCli.
 */
class MessageAutopilotSetting() : IMessage, IMessageHandler<MessageAutopilotSetting, IMessage> {
    /**
     * fromBytes reads exactly values.size ints, so this size must match the constructor's array
     * and the indices used in onMessage.
     */
    private var values = IntArray(10)

    constructor(s: AutopilotSettingBase) : this() {
        values = intArrayOf(if (s.cmdAEngaged) 1 else 0, if (s.cmdBEngaged) 1 else 0, s.pitchMode.ordinal, s.rollMode.ordinal,
                s.throttleMode.ordinal, s.ias, s.headingActive, s.headingReady, s.altitudeActive, s.courseDeg)
    }

    override fun fromBytes(buf: ByteBuf) {
        for (i in values.indices) values[i] = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        values.forEach { buf.writeInt(it) }
    }

    override fun onMessage(message: MessageAutopilotSetting, ctx: MessageContext): IMessage? {
        val v = message.values
        with(AutopilotSettingCli) {
            cmdAEngaged = v[0] == 1
            cmdBEngaged = v[1] == 1
            // Each ordinal indexes values(), so both sides need the same enum order; an ordinal
            // out of range throws.
            pitchMode = EnumPitchMode.values()[v[2]]
            rollMode = EnumRollMode.values()[v[3]]
            throttleMode = EnumEngageThrottleMode.values()[v[4]]
            // The ias setter raises the client's update flag on every message, even when the value
            // is unchanged.
            ias = v[5]
            headingActive = v[6]
            headingReady = v[7]
            altitudeActive = v[8]
            courseDeg = v[9]
        }
        return null
    }
}
