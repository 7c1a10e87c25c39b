/*
 * Checks the autopilot through a test harness. AutopilotManager.getSetting gives an aircraft's
 * setting; setCmdA followed by checkAndManageAPEngage puts the aircraft on an
 * EntityAutopilotCarrier, and ticks then let the carrier fly it. The tests read positions and
 * modes on the server, the carrier's copy in the client world and the AutopilotSettingCli mirror.
 * They use the /APL APEntity commands to list and remove carriers. Each test clears away its pig,
 * carrier or riding state before it ends, since the world is shared.
 */
package lordelix.modsystem.navigation.autopilot

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.ILSData
import lordelix.modsystem.navigation.ils.NavFreqManager

import net.minecraft.client.main.Game
import net.minecraft.entity.Entity
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.relauncher.Side

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** An engaged autopilot carries its aircraft (a pig stands in for one) and flies it. */
class AutopilotTest {
    private val g = Game.get()

    /** A pig at the point, moving east at speed, engaged on CMD A. */
    private fun engage(x: Double, y: Double, z: Double, speed: Double): AutopilotSettingEntity {
        // The harness prints a line starting with "spawned" that ends with the new entity's id.
        val id = g.run("spawn Pig $x $y $z").lines().first { it.startsWith("spawned") }.substringAfterLast(' ').toInt()
        val aircraft: Entity = g.serverWorld.func_73045_a(id)
        // This sets the pig's eastward speed, which the carrier is expected to keep: at 0.5 per
        // tick, twenty ticks move the aircraft from x 600.5 to about 610.5.
        aircraft.field_70159_w = speed
        val setting = AutopilotManager.getSetting(aircraft)
        setting.setCmdA(true)
        // Engaging takes both steps in this order, the flag and then this call, after which
        // setting.carrier is expected to be set and ridden by the aircraft.
        setting.checkAndManageAPEngage()
        return setting
    }

    @Test
    fun engagedCarrierKeepsSpeedAndHeadingAndIsListedAndKilled() {
        val setting = engage(600.5, 80.0, 0.5, 0.5)
        val carrier = setting.carrier!!
        assertEquals(carrier, setting.aircraft.func_184187_bx())
        g.run("tick 20")
        assertEquals(610.5, setting.aircraft.field_70165_t, 0.6)
        assertEquals(80.05, setting.aircraft.field_70163_u, 1e-6)
        // In Minecraft, yaw -90 faces +x, so the carrier holds the east heading it started with.
        assertEquals(-90f, carrier.field_70177_z, 1e-3f)
        val client = g.clientWorld.func_73045_a(carrier.func_145782_y())
        assertTrue(client is EntityAutopilotCarrier && client.func_184188_bt().isNotEmpty())
        // the client's carrier takes the server's guidance
        assertEquals(carrier.spd, (client as EntityAutopilotCarrier).spd, 1e-6)
        assertEquals(carrier.vecYawRad, client.vecYawRad, 1e-6)

        val list = g.run("cmd /APL APEntity List")
        // The list shows each carrier's id and its position in whole blocks.
        assertTrue(list.contains("[chat] ${carrier.func_145782_y()} : ${carrier.field_70165_t.toInt()}, 80, 0"), list)
        assertFalse(list.contains(" : 0, 64, 0"), list)
        // Kill with the aircraft's id leaves the carrier alive; only the carrier's own id kills
        // it.
        g.run("cmd /APL APEntity Kill ${setting.aircraft.func_145782_y()}")
        assertFalse(carrier.field_70128_L)
        assertTrue(g.run("cmd /APL APEntity Kill ${carrier.func_145782_y()}").contains("Killed"))
        // The kill shows on the next tick, which also frees the aircraft and removes the carrier
        // from the client world.
        g.run("tick")
        assertTrue(carrier.field_70128_L)
        assertNull(setting.aircraft.func_184187_bx())
        assertNull(g.clientWorld.func_73045_a(carrier.func_145782_y()))

        // Engaging again makes a new carrier, since the old one is dead.
        setting.checkAndManageAPEngage()
        val again = setting.carrier!!
        // AllKill removes carriers only, and the aircraft stays alive.
        g.run("cmd /APL APEntity AllKill")
        assertTrue(again.field_70128_L)
        assertFalse(setting.aircraft.field_70128_L)
        setting.aircraft.func_70106_y()
        g.run("tick")
    }

    @Test
    fun levelChangeClimbsToTargetThenHoldsAndSyncsThePlayerOnBoard() {
        val id = g.run("spawn Pig 620.5 80 20.5").lines().first { it.startsWith("spawned") }.substringAfterLast(' ').toInt()
        val aircraft: Entity = g.serverWorld.func_73045_a(id)
        // The server player rides the aircraft, so that the client mirror checked below follows
        // it.
        g.serverPlayer.func_184220_m(aircraft)
        aircraft.field_70159_w = 0.5
        val setting = AutopilotManager.getSetting(aircraft)
        setting.setCmdA(true)
        setting.checkAndManageAPEngage()
        // the frequencies the player's radio sends reach the aircraft's setting through the carrier
        PacketHandlerAPM.sendPacketServer(MessageEntityUseFreqData(FrequencyID(9), null))
        setting.altitudeActive = 85
        setting.pitchMode = EnumPitchMode.LVLCHG
        // The target is 85 from a start of 80. Within ten ticks the climb is expected to finish
        // and LVLCHG to give way to ALTHOLD at 85.
        g.run("tick 10")
        assertEquals(EnumPitchMode.ALTHOLD, setting.pitchMode)
        assertEquals(85, Math.floor(setting.carrier!!.field_70163_u).toInt())
        assertEquals(9, setting.freqActive!!.ID)
        // The packet's null standby leaves freqStandby null.
        assertNull(setting.freqStandby)
        // AutopilotSettingCli is the client's copy for the player on board, and it follows the
        // server's modes and engage flag.
        assertEquals(EnumPitchMode.ALTHOLD, AutopilotSettingCli.pitchMode)
        assertEquals(5, AutopilotSettingCli.ias)
        assertTrue(AutopilotSettingCli.cmdAEngaged)

        setting.setCmdA(false)
        setting.checkAndManageAPEngage()
        // Two ticks let disengaging remove the carrier, free the aircraft and clear the client's
        // flag.
        g.run("tick 2")
        assertNull(setting.carrier)
        assertNull(aircraft.func_184187_bx())
        assertFalse(AutopilotSettingCli.cmdAEngaged)
        g.serverPlayer.func_184210_p()
        aircraft.func_70106_y()
        g.run("tick")
        // Both players go back to the origin so later tests start from there.
        g.serverPlayer.func_70012_b(0.5, 64.0, 0.5, 0f, 0f)
        g.clientPlayer.func_70012_b(0.5, 64.0, 0.5, 0f, 0f)
    }

    @Test
    fun approachFollowsLocalizerAndGlideSlopeThenLands() {
        // the glide path ends 1.5 above the station, set below the ground so that it meets the ground
        NavFreqManager.setUserData(BlockPos(760, 61, 60), ILSData("LOC09", 760, 61, 60, 90.0, 3.0, FrequencyID(51)), Side.SERVER)
        // a little south of the centre line, heading east
        val setting = engage(660.5, 68.0, 61.5, 1.0)
        // This tunes to the ILS registered above.
        setting.freqActive = FrequencyID(51)
        setting.pitchMode = EnumPitchMode.APP
        setting.rollMode = EnumRollMode.APP
        val carrier = setting.carrier!!
        g.run("tick 5")
        assertTrue(carrier.field_70177_z < -90f && carrier.field_70177_z > -95f, "turns left to the centre line: ${carrier.field_70177_z}")
        assertTrue(carrier.vecPitchRad < -Math.toRadians(2.0), "descends: ${carrier.vecPitchRad}")
        assertTrue(carrier.field_70163_u < 68.0)

        // At speed 1 the pig starts 100 blocks west of the station at x 760, so a hundred more
        // ticks bring it to the ground. Landing is expected to drop back to ALTHOLD and HDGSEL,
        // disengage CMD A and kill the carrier, leaving the pig at 64.05.
        g.run("tick 100")
        assertEquals(EnumPitchMode.ALTHOLD, setting.pitchMode)
        assertEquals(EnumRollMode.HDGSEL, setting.rollMode)
        assertFalse(setting.cmdAEngaged)
        assertTrue(carrier.field_70128_L)
        assertNull(setting.aircraft.func_184187_bx())
        assertEquals(64.05, setting.aircraft.field_70163_u, 1e-6)
        setting.aircraft.func_70106_y()
    }

    @Test
    fun approachWithoutStationFallsBack() {
        val setting = engage(640.5, 80.0, 100.5, 0.5)
        // No active frequency is set, so APP has no station to find.
        setting.pitchMode = EnumPitchMode.APP
        g.run("tick")
        // Within one tick APP falls back to ALTHOLD and HDGSEL with heading 90, matching the
        // east-bound pig, and the autopilot stays engaged with its carrier.
        assertEquals(EnumPitchMode.ALTHOLD, setting.pitchMode)
        assertEquals(EnumRollMode.HDGSEL, setting.rollMode)
        assertEquals(90, setting.headingActive)
        assertNotNull(setting.carrier)
        setting.setCmdA(false)
        setting.checkAndManageAPEngage()
        g.run("tick 2")
        setting.aircraft.func_70106_y()
    }
}
