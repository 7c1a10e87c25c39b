/*
 * Traces a fan of straight rays out from a point sixteen blocks above this tile and fills the air
 * cells along each ray with light-air blocks, remembering every position it places.
 * startSetLightBlocks builds the yaw and pitch tables and arms two phase counters. The tick method
 * then walks those counters, casting two rays per tick until every pitch row is done and the
 * counters return to -1. Each placed light-air tile gets this tile's position as its parent. The
 * placed set is saved to and restored from NBT, and breakLights hands it, with this tile's
 * position, to AirportEventManager.
 */
package lordelix.blocks.light.apronlighting

import lordelix.blocks.light.apronlighting.lightair.TileLightAir
import lordelix.modcore.AirportEventManager
import lordelix.modcore.InstanceList
import lordelix.modcore.normal.TileAngleLightNormal

import java.util.LinkedHashSet
import java.util.LinkedList

import kotlin.properties.Delegates

import net.minecraft.block.material.Material
import net.minecraft.init.Blocks
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.util.ITickable
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.MathHelper

class ApronLightingTile : TileAngleLightNormal(), ITickable {

    /**
     * Insertion-ordered, so NBT indices follow placement order; it also lets later rays skip cells
     * an earlier ray already lit.
     */
    var lightBlocks = LinkedHashSet<BlockPos>()

    /**
     * Assigned only by startSetLightBlocks; reading them before that throws, which the tick avoids
     * by acting only while phasePitch is at least 0.
     */
    private var yawArray0: Array<Double> by Delegates.notNull()
    private var yawArray1: Array<Double> by Delegates.notNull()
    private var yawArrays: Array<Array<Double>> by Delegates.notNull()
    private var pitchArray: Array<Double> by Delegates.notNull()

    /**
     * -1 on both means idle. Neither counter is written to NBT, so a reloaded tile starts idle.
     */
    var phasePitch = -1 // 0-2
    var phaseYaw = -1 // 0-24

    // Casts two light rays per tick until every pitch/yaw combination is done
    override fun func_73660_a() {
        if (phasePitch >= 0) {
            repeat(2) {
                setLightBlocks(phasePitch, phaseYaw)
                phaseYaw++
                if (phaseYaw >= yawArrays[phasePitch].size) {
                    phaseYaw = 0
                    phasePitch++
                    if (phasePitch >= pitchArray.size) {
                        phasePitch = -1
                        phaseYaw = -1
                        return
                    }
                }
            }
        }
    }

    fun startSetLightBlocks(yaw: Double) {
        lightBlocks.clear()
        // In radians, row 0 spans yaw-0.786 to yaw+1.048 in 15 steps of 0.131, and row 1 spans
        // yaw-0.792 to yaw+0.792 in 25 steps of 0.066.
        yawArray0 = Array(15, { i -> yaw - 0.786 + 0.131 * i })
        yawArray1 = Array(25, { i -> yaw - 0.792 + 0.066 * i })
        // The two higher pitch rows share the finer yaw table.
        yawArrays = arrayOf(yawArray0, yawArray1, yawArray1)
        val pitch = Math.toRadians(-15.0)
        // The pitches are about -0.262, -0.175 and -0.087 radians, so every ray slopes downward.
        pitchArray = arrayOf(pitch, pitch + 0.087, pitch + 0.175)
        phasePitch = 0
        phaseYaw = 0
    }

    private fun setLightBlocks(phasePitch: Int, phaseYaw: Int) {
        val dPitch = pitchArray[phasePitch]
        val dYaw = yawArrays[phasePitch][phaseYaw]
        // The direction vector has unit length, so each loop step moves the point one block along
        // the ray.
        val d = 1.0
        val vx = d * Math.cos(dPitch) * Math.cos(dYaw)
        val vz = d * Math.cos(dPitch) * Math.sin(dYaw)
        val vy = d * Math.sin(dPitch)

        var dx = field_174879_c.func_177958_n() + 0.5
        // Rays start 16 blocks above the tile's centre; at -15 degrees a ray drops about 0.26 per
        // step and reaches the tile's height after roughly 62 of its 116 steps.
        var dy = field_174879_c.func_177956_o() + 0.5 + 16
        var dz = field_174879_c.func_177952_p() + 0.5
        var flagHit = false

        (120 downTo 5).forEach { range ->
            dx += vx
            dy += vy
            dz += vz
            val x = MathHelper.func_76128_c(dx)
            val y = MathHelper.func_76128_c(dy)
            val z = MathHelper.func_76128_c(dz)
            val xyz = BlockPos(x, y, z)
            // After the first solid hit, the remaining steps still advance but place nothing.
            if (!flagHit) {
                val block = field_145850_b.func_180495_p(xyz)

                if (block.func_177230_c() === Blocks.field_150350_a) {
                    if (!lightBlocks.contains(xyz)) {
                        // The meta is range/5 capped at 13: ranges 120 down to 65 give 13, range
                        // 60 gives 12, and the last steps, ranges 9 to 5, give 1, so the light
                        // fades along the ray.
                        val state = InstanceList.blockLightAir.func_176203_a(Math.min(range / 5, 13))
                        // Flag 3 notifies neighbours and also sends the change to clients.
                        field_145850_b.func_180501_a(xyz, state, 3)
                        val tile = field_145850_b.func_175625_s(xyz)
                        if (tile is TileLightAir) {
                            // Lets the light-air tile remove itself once this block is gone.
                            tile.parent = field_174879_c
                        }
                        lightBlocks.add(xyz)
                    }
                } else if (block.func_185904_a() != Material.field_151579_a) {
                    flagHit = true
                }
            }
        }
    }


    fun breakLights() {
        // Creates the world's queue on first use, then enqueues a new BlockPos built from this
        // tile's coordinates together with the set of placed lights.
        AirportEventManager.removeLights.getOrPut(field_145850_b) { LinkedList() }.add(
                Pair(BlockPos(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p()), lightBlocks))
    }

    override fun func_189515_b(nbt: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(nbt)
        // This key's unusual spelling must match the one read in func_145839_a exactly.
        nbt.func_74768_a("lightBLocksSize", lightBlocks.size)
        var index = 0
        for (xyz in lightBlocks) {
            nbt.func_74768_a("lightBlocks-${index}X", xyz.func_177958_n())
            nbt.func_74768_a("lightBlocks-${index}Y", xyz.func_177956_o())
            nbt.func_74768_a("lightBlocks-${index}Z", xyz.func_177952_p())
            index++
        }
        return nbt
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // A missing size key reads as 0, so nothing is added; restored positions are added to
        // whatever the set already holds.
        val size = nbt.func_74762_e("lightBLocksSize")
        for (index in 0..size - 1) {
            lightBlocks.add(BlockPos(nbt.func_74762_e("lightBlocks-${index}X"),
                    nbt.func_74762_e("lightBlocks-${index}Y"),
                    nbt.func_74762_e("lightBlocks-${index}Z")))
        }
    }
}
