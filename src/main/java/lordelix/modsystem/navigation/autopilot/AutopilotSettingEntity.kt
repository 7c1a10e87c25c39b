package lordelix.modsystem.navigation.autopilot

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.navigation.frequency.FrequencyID

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP

/**
 * The server's autopilot of one aircraft. While CMD A or B is engaged the aircraft rides an
 * EntityAutopilotCarrier that flies it.
 */
class AutopilotSettingEntity(val aircraft: Entity) : AutopilotSettingBase() {
    var carrier: EntityAutopilotCarrier? = null
    var freqActive: FrequencyID? = null
    var freqStandby: FrequencyID? = null

    override fun checkAndManageAPEngage() {
        val c = carrier
        if (cmdAEngaged || cmdBEngaged) {
            if (c != null && !c.field_70128_L || aircraft.field_70170_p.field_72995_K) return
            // The carrier takes over the aircraft where it is, with its speed and track.
            val newCarrier = EntityAutopilotCarrier(aircraft.field_70170_p, this)
            newCarrier.func_70012_b(aircraft.field_70165_t, aircraft.field_70163_u, aircraft.field_70161_v, aircraft.field_70177_z, 0f)
            newCarrier.carringEntity = aircraft
            aircraft.field_70170_p.func_72838_d(newCarrier)
            aircraft.func_184220_m(newCarrier)
            carrier = newCarrier
            newCarrier.setVelHorizontal(aircraft)
        } else if (c != null) {
            // Dismounted first, the carrier sets the aircraft down on its next tick and calls this
            // again, which then removes it.
            if (c.func_184188_bt().isEmpty()) {
                c.func_70106_y()
                carrier = null
            } else aircraft.func_184210_p()
        }
    }

    fun syncEngageData() = sync()
    fun syncPitchData() = sync()
    fun syncRollData() = sync()
    fun syncThrottleData() = sync()

    /** Sends the whole setting to the players on board. */
    private fun sync() {
        val message = MessageAutopilotSetting(this)
        playersOn(aircraft).forEach { PacketHandlerAPM.sendPacketEPM(message, it) }
    }

    private fun playersOn(e: Entity): List<EntityPlayerMP> =
            (if (e is EntityPlayerMP) listOf(e) else listOf()) + e.func_184188_bt().flatMap { playersOn(it) }
}
