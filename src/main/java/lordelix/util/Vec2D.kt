/*
 * Immutable pair of doubles with value equality and arithmetic operators that each return a new
 * Vec2D.
 */
package lordelix.util

import net.minecraft.tileentity.TileEntity

class Vec2D(@JvmField val x: Double, @JvmField val y: Double) {
    /**
     * Takes x from func_177958_n and y from func_177952_p of the tile's position.
     */
    constructor(tile: TileEntity) : this(tile.func_174877_v().func_177958_n().toDouble(), tile.func_174877_v().func_177952_p().toDouble())

    override operator fun equals(other: Any?): Boolean {
        return if (other is Vec2D) x == other.x && y == other.y
        else false
    }

    operator fun plus(other: Vec2D) = Vec2D(x + other.x, y + other.y)
    operator fun minus(other: Vec2D) = Vec2D(x - other.x, y - other.y)
    operator fun times(other: Double) = Vec2D(x * other, y * other)
    operator fun div(other: Double) = Vec2D(x / other, y / other)
    /**
     * Combines the two as 31 * hash(x) + hash(y).
     */
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }
}
