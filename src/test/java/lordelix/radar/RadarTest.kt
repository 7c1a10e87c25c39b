/*
 * Exercises radar tracking through a test harness. RadarSystemServer and RadarSystemClient hold
 * radar and strip data keyed by entity id, refreshed on a 5-second cycle of 100 ticks. The /APL
 * NLT commands edit the list of entity type names in APMConfig that the radar marks as lost, and
 * save it to lordelix.cfg. The last test checks RadarData's stream format and the Squawk and DBC
 * value types directly.
 */
package lordelix.radar

import lordelix.modcore.config.APMConfig
import lordelix.radar.system.RadarSystemClient
import lordelix.radar.system.RadarSystemServer
import lordelix.util.Vec3D

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

import net.minecraft.client.main.Game

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The radar's 5-second tick, /APL's type lists and strip reset, the radar data types. */
class RadarTest {
    private val g = Game.get()
    private val config = File(System.getProperty("game.dir", "run"), "config/lordelix.cfg")

    /**
     * Spawns at the given x, y 70 and z 300, and returns the id from the "spawned" line.
     */
    private fun spawn(name: String, x: Int) = g.run("spawn $name $x 70 300").lines().first { it.startsWith("spawned") }.substringAfterLast(' ').toInt()

    /** The names listed between the two headings of /APL EntityTypeNameList. */
    private fun notAdded(): List<String> {
        val out = g.run("cmd /APL EntityTypeNameList")
        // Takes the text between the "## Not Added ##" and "## Added To List ##" headings, and
        // strips the chat tag from each line.
        return out.substringAfter("## Not Added ##\n").substringBefore("## Added To List ##").lines().map { it.removePrefix("[chat] ") }
    }

    @Test
    fun radarTracksTypesAndTheUndetectedList() {
        // Pig is taken off the list first so that it is tracked; it is added back at the end.
        assertTrue(g.run("cmd /APL NLT Remove Pig").contains("Radar Non Lock Type Remove Pig"))
        assertFalse(APMConfig.noneLookType!!.contains("Pig"))
        val pig = spawn("Pig", 700)
        val car = spawn("lordelix:TowingCar", 710)
        // 100 ticks make one 5-second cycle, after which both types have been seen and are listed
        // as not added.
        g.run("tick 100")
        assertTrue(notAdded().containsAll(listOf("Pig", "lordelix.TowingCar")))
        assertTrue(RadarSystemServer.radarDataMap.containsKey(pig))
        assertTrue(RadarSystemClient.radarDataMap.containsKey(car))

        g.run("cmd /APL NLT Add lordelix.TowingCar")
        assertTrue(config.readText().contains("lordelix.TowingCar"))
        assertFalse(notAdded().contains("lordelix.TowingCar"))
        assertTrue(g.run("cmd /APL EntityTypeNameList").substringAfter("## Added To List ##").contains("lordelix.TowingCar"))
        g.run("tick 100")
        // A further cycle marks the car lost now that its type is listed.
        assertTrue(RadarSystemServer.radarDataMap[car]!!.isLost)
        assertFalse(RadarSystemServer.radarDataMap[pig]!!.isLost)

        // six to a line
        val lines = g.run("cmd /APL NLT").lines().filter { it.startsWith("[chat]  ") }
        assertEquals(6, lines.first().split(", ").size)
        // a name not listed is left alone; a name listed twice goes altogether
        val before = APMConfig.noneLookType
        // "R" works as Remove, and the reply names the entry even when nothing is removed.
        assertTrue(g.run("cmd /APL NLT R NotListed").contains("Remove NotListed"))
        assertEquals(before, APMConfig.noneLookType)
        val prop = APMConfig.config.get(APMConfig.GENERAL, "undetectedEntities", arrayOf<String>())
        // This writes the car's name a second time straight into the property, bypassing the
        // command.
        prop.set(prop.stringList + "lordelix.TowingCar")
        g.run("cmd /APL NLT Remove lordelix.TowingCar")
        // One Remove takes out every copy, both in the property and in the saved file.
        assertFalse(prop.stringList.contains("lordelix.TowingCar"))
        assertFalse(config.readText().contains("lordelix.TowingCar"))
        // This undoes the removal at the start, and the lines after it clear away every entity the
        // test made.
        g.run("cmd /APL NLT Add Pig")
        g.run("cmd /APL APEntity AllKill")
        g.serverWorld.func_73045_a(pig).func_70106_y()
        g.serverWorld.func_73045_a(car).func_70106_y()
        g.run("tick")
    }

    @Test
    fun radarResetEmptiesStripsOnBothSides() {
        // A strip put straight into the server map reaches the client after one cycle.
        RadarSystemServer.stripDataMap[123456] = StripData("JAL123", Squawk(7700))
        g.run("tick 100")
        assertEquals("7700", RadarSystemClient.stripDataMap[123456]!!.squawk.toString())
        // Reset, then one tick, empties the strips on both sides.
        g.run("cmd /APL RadarReset Reset")
        g.run("tick")
        assertTrue(RadarSystemServer.stripDataMap.isEmpty())
        assertTrue(RadarSystemClient.stripDataMap.isEmpty())
    }

    @Test
    fun radarDataStreamsAndCodes() {
        val data = RadarData(7, Vec3D(1.0, 2.0, 3.0))
        // Moving 250 blocks in one 5-second update gives 250 / 5 = 50 as nowSpeed.
        data.updatePosOn5sSer(Vec3D(251.0, 2.0, 3.0))
        // The ATC type is kept per named facility; a facility never set reads NotUnderMyControl.
        data.setATCType("APP", ATCType.UnderMyControl)
        val bytes = ByteArrayOutputStream()
        data.writeData(DataOutputStream(bytes))
        val back = RadarData.readData(DataInputStream(ByteArrayInputStream(bytes.toByteArray())))
        assertEquals(data.posLog.toList(), back.posLog.toList())
        assertEquals(50, back.nowSpeed)
        assertEquals(ATCType.UnderMyControl, back.getATCType("APP"))
        assertEquals(ATCType.NotUnderMyControl, back.getATCType("TWR"))

        // Zeroing one byte of the stream is expected to make readData throw IOException.
        val bad = bytes.toByteArray().also { it[7] = 0 }
        assertThrows(IOException::class.java) { RadarData.readData(DataInputStream(ByteArrayInputStream(bad))) }

        assertEquals("7700", Squawk(7700).toString())
        assertEquals("1200", Squawk(1200).toString())
        assertEquals(1277, DBC(1289).dbc)
    }
}
