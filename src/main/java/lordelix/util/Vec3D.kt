package lordelix.util

/** A position or a step in world space, in doubles. */
data class Vec3D(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double) {
    constructor(x: Int, y: Int, z: Int) : this(x.toDouble(), y.toDouble(), z.toDouble())

    fun minus(other: Vec3D?) = Vec3D(x - other!!.x, y - other.y, z - other.z)

    /** The length of the vector. */
    fun sqrt() = Math.sqrt(x * x + y * y + z * z)
}
