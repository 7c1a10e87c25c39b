/*
 * Drives the mod's ILS navigation through a test harness. Console lines go to Game.run, and the
 * tests read back chat replies, the saved XML and config files, and the static state of
 * CommandILSManager and NavFreqManager. The first two tests cover the /ILS command and the named
 * positions it saves under the world's AirportMod folder. The next two cover the frequency station
 * registry, its round trip through FrequencyNavDataFileManager and its copy on the client. The
 * last checks which station getActiveILS lets an aircraft lock onto. The singletons and the game
 * instance are shared between tests, so tests put settings back and remove what they spawn.
 */
package lordelix.modsystem.navigation

import lordelix.modsystem.apmdatamanager.FrequencyNavDataFileManager
import lordelix.modsystem.navigation.autopilot.AutopilotManager
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.CommandILSManager
import lordelix.modsystem.navigation.ils.ILSData
import lordelix.modsystem.navigation.ils.NavFreqManager

import java.io.File

import net.minecraft.client.main.Game
import net.minecraft.util.math.BlockPos
import net.minecraftforge.fml.relauncher.Side

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** /ILS, its positions file, the station registry and its client copy. */
class NavILSTest {
    private val g = Game.get()
    /**
     * This path is read when the test instance is built, so a later change to game.dir does not
     * move it.
     */
    private val saveDir = File(System.getProperty("game.dir", "run"), "world/AirportMod")

    /**
     * Runs one harness line and keeps only the lines tagged as chat, with the tag cut off, so
     * other output never enters the list comparisons.
     */
    private fun chat(line: String) = g.run(line).lines().filter { it.startsWith("[chat] ") }.map { it.removePrefix("[chat] ") }

    @Test
    fun ilsSubcommands() {
        assertTrue(chat("cmd /ILS ?").containsAll(listOf("§2-----APM Command Help-----", "/ILS SetPos [posName] -> ILS centerPos set to [posName] Pos and YawAng.")))
        assertEquals(listOf("ILS set Engage."), chat("cmd /ILS Engage"))
        assertEquals(EnumNavMode.Command, ClientNavSetting.navMode)
        assertEquals(listOf("ILS set Disengage."), chat("cmd /ILS Disengage"))
        assertEquals(EnumNavMode.OFF, ClientNavSetting.navMode)
        // A bare /ILS replies with an engage state: here it reports Disengage, while after the
        // SetPos further down it reports Engage with the position.
        assertEquals(listOf("ILS Disengage."), chat("cmd /ILS"))
        assertEquals(listOf("ILS set Enabled, and set Approaching."), chat("cmd /ILS Approach"))
        assertTrue(CommandILSManager.approaching)

        // the player's block and yaw - 180 on 15 degree steps: yaw 100 gives -80, then 285
        g.clientPlayer.func_70012_b(650.5, 64.0, 3.5, 100f, 0f)
        assertEquals(listOf("ILS set Pos [650.0, 64.0, 3.0 : 285.0]"), chat("cmd /ILS SetNowPos"))
        g.clientPlayer.func_70012_b(0.5, 64.0, 0.5, 0f, 0f)
        chat("cmd /ILS Disengage")
        // The fifth number is the approach angle in degrees, which the next line checks in
        // radians.
        assertEquals(listOf("ILS set Pos [610.0, 64.0, 20.0 : 90.0]"), chat("cmd /ILS SetPos 610 64 20 90 3"))
        assertEquals(Math.toRadians(3.0), CommandILSManager.approachAngRad, 1e-9)
        assertEquals(listOf("ILS Engage. Pos [610.0, 64.0, 20.0 : 90.0]"), chat("cmd /ILS"))
        chat("cmd /ILS SetPos 620 65 21 180")
        // Without that fifth number, the angle falls back to the configured ilsApproachAngDeg.
        assertEquals(Math.toRadians(CommandILSManager.ilsApproachAngDeg), CommandILSManager.approachAngRad, 1e-9)
        // an unknown name keeps the position
        assertEquals(listOf("ILS set Pos [620.0, 65.0, 21.0 : 180.0]"), chat("cmd /ILS SetPos NoSuchPos"))

        // Setting the angle prints nothing but writes ApproachAng=7 to lordelix.cfg; only the bare
        // form reports the value.
        assertTrue(chat("cmd /ILS ApproachAng 7").isEmpty())
        assertEquals(7.0, CommandILSManager.ilsApproachAngDeg)
        assertTrue(File(System.getProperty("game.dir", "run"), "config/lordelix.cfg").readText().contains("ApproachAng=7"))
        assertEquals(listOf("ILS Approach Ang set 7 Deg."), chat("cmd /ILS ApproachAng"))
        // This puts the angle back to 5 degrees, the value registeredPositionSurvivesRestart
        // expects when it recalls RWY09.
        chat("cmd /ILS ApproachAng 5")

        assertEquals(listOf("ILS force true."), chat("cmd /ILS force true"))
        // "no" is taken as false rather than rejected.
        assertEquals(listOf("ILS force false."), chat("cmd /ILS force no"))
        assertEquals(listOf(" Not Register this pos."), chat("cmd /ILS RegisterThisPos"))
        assertEquals(listOf("Not Delete pos."), chat("cmd /ILS DeletePos NoSuchPos"))
    }

    @Test
    fun registeredPositionSurvivesRestart() {
        g.clientPlayer.func_70012_b(640.5, 70.0, 5.5, 90f, 0f)
        // This registers the player's block and facing under RWY09. x 640.5 and z 5.5 become 640
        // and 5, and yaw 90 gives 90 - 180 = -90, stored as 270, as the SetPos reply below shows.
        assertEquals(listOf("Register this pos : RWY09"), chat("cmd /ILS RegisterThisPos RWY09"))
        g.clientPlayer.func_70012_b(0.5, 64.0, 0.5, 0f, 0f)
        assertTrue(File(saveDir, "ILSPosData.xml").readText().contains("RWY09"))

        // The in-memory list is emptied first, so whatever tab completion and SetPos find after
        // the restart can only come from ILSPosData.xml.
        CommandILSManager.centerList.clear()
        g.restart()
        // Tab completion lists the saved names that start with "RW", one per line.
        assertEquals("RWY09\n", g.run("tab /ILS SetPos RW"))
        assertEquals(listOf("ILS set Pos [640.0, 70.0, 5.0 : 270.0]"), chat("cmd /ILS SetPos RWY09"))
        // Recalling a position by name sets approachAngRad as well, here from the 5 degrees that
        // ilsSubcommands leaves configured.
        assertEquals(Math.toRadians(5.0), CommandILSManager.approachAngRad, 1e-9)

        assertEquals(listOf("Delete pos : RWY09"), chat("cmd /ILS DeletePos RWY09"))
        assertFalse(File(saveDir, "ILSPosData.xml").readText().contains("RWY09"))
    }

    @Test
    fun stationRegistrySavesLoadsAndSyncs() {
        val ilsPos = BlockPos(700, 64, 40)
        val vorPos = BlockPos(690, 64, 40)
        // the localizer is built first, then its station registered
        g.run("place Localizer 700 64 40 0")
        // A station registered on the server side is saved at once: loadLandPointData reads it
        // back keyed first by frequency number, then by block position.
        NavFreqManager.setUserData(ilsPos, ILSData("LOC27", 700, 64, 40, 90.0, 3.0, FrequencyID(41)), Side.SERVER)
        NavFreqManager.setUserData(vorPos, NavRadioData("VOR1", 690, 64, 40, FrequencyID(42)), Side.SERVER)

        val loaded = FrequencyNavDataFileManager.loadLandPointData()
        val ils = loaded[41]!![ilsPos] as ILSData
        assertEquals(90.0, ils.localizerAngDeg)
        assertEquals(3.0, ils.glideSlopeAngDeg)
        assertEquals("VOR1", loaded[42]!![vorPos]!!.name)
        // The VOR comes back as plain NavRadioData, so the file keeps the two kinds of station
        // apart.
        assertFalse(loaded[42]!![vorPos] is ILSData)

        // One tick carries the registry to the client, whose copy getNavInfo returns.
        g.run("tick")
        val cli = NavFreqManager.getNavInfo()
        assertEquals(3.0, (cli[41]!![ilsPos] as ILSData).glideSlopeAngDeg)
        assertEquals("LOC27", cli[41]!![ilsPos]!!.name)
        assertFalse(cli[42]!![vorPos] is ILSData)
        assertEquals("VOR1", cli[42]!![vorPos]!!.name)

        // a player who logs in gets the stations; the first load of their chunk keeps the one at a
        // localizer, drops the one with no station tile, and tells the client
        NavFreqManager.setUseDataCliFromServer(HashMap())
        g.restart()
        g.run("tile 700 64 40")
        g.run("tick")
        val after = FrequencyNavDataFileManager.loadLandPointData()
        assertEquals("LOC27", after[41]!![ilsPos]!!.name)
        // Only the localizer was placed, so the VOR at x 690 has no station tile and is dropped
        // from the file and from the client.
        assertNull(after[42]?.get(vorPos))
        assertEquals("LOC27", NavFreqManager.getNavInfo()[41]!![ilsPos]!!.name)
        assertNull(NavFreqManager.getNavInfo()[42]?.get(vorPos))
        // Breaking the localizer, restarting and loading its chunk again removes the ILS entry as
        // well.
        g.run("break 700 64 40")
        g.restart()
        g.run("tile 700 64 40")
        g.run("tick")
        assertNull(FrequencyNavDataFileManager.loadLandPointData()[41]?.get(ilsPos))
        assertNull(NavFreqManager.getNavInfo()[41]?.get(ilsPos))
    }

    @Test
    fun anotherWorldKeepsItsStationsInItsOwnFolder() {
        val first = System.getProperty("game.dir", "run")
        val other = File(first + "-world2")
        other.deleteRecursively()
        System.setProperty("game.dir", other.path)
        try {
            // With nothing saved, the load returns an empty map and creates NavPointData.xml under
            // the new game.dir.
            assertTrue(FrequencyNavDataFileManager.loadLandPointData().isEmpty())
            assertTrue(File(other, "world/AirportMod/NavPointData.xml").exists())
        } finally {
            // Restoring the property in finally means a failed assert can't leave later tests
            // reading and writing the other folder.
            System.setProperty("game.dir", first)
        }
    }

    @Test
    fun activeIlsInRangeAndBeamOnly() {
        // localizer 90: the approach side is west (-x) of the station; a VOR on the same frequency,
        // met first in the map, is passed over
        NavFreqManager.setUserData(BlockPos(760, 64, 80), ILSData("LOC09", 760, 64, 80, 90.0, 3.0, FrequencyID(43)), Side.SERVER)
        NavFreqManager.setUserData(BlockPos(752, 64, 80), NavRadioData("VOR43", 752, 64, 80, FrequencyID(43)), Side.SERVER)
        // The harness reply ends with the spawned entity's id.
        val id = g.run("spawn Pig 700.5 68.5 80.5").trim().substringAfterLast(' ').toInt()
        val aircraft = g.serverWorld.func_73045_a(id)
        val setting = AutopilotManager.getSetting(aircraft)

        // The pig is 60 blocks west of the station on its z line, so it sits on the localizer with
        // no yaw offset.
        val onPath = NavFreqManager.getActiveILS(aircraft, FrequencyID(43), setting)
        assertNotNull(onPath)
        assertEquals(3.0, onPath!!.ilsApproachAngDeg)
        assertEquals(0.0, onPath.diffPosYaw, 1e-6)
        assertTrue(Math.abs(onPath.diffPosPitch) < 0.01)
        // Nothing is registered on frequency 44, so the result is null.
        assertNull(NavFreqManager.getActiveILS(aircraft, FrequencyID(44), setting))
        // south of the station: outside the localizer sector
        aircraft.func_70012_b(760.5, 68.5, 140.5, 0f, 0f)
        assertNull(NavFreqManager.getActiveILS(aircraft, FrequencyID(43), setting))
        // out of range
        aircraft.func_70012_b(-400.5, 68.5, 80.5, 0f, 0f)
        assertNull(NavFreqManager.getActiveILS(aircraft, FrequencyID(43), setting))
        // Removing the pig and ticking makes sure it is gone before other tests share the world.
        aircraft.func_70106_y()
        g.run("tick")
    }
}
