/*
 * Obstacle light tile that holds the colour set; setDatas changes it, and it is saved under
 * "lightMode".
 */
package lordelix.blocks.light.obstaclelight

import lordelix.modcore.normal.TileNormal
import net.minecraft.nbt.NBTTagCompound

class TileObstacleLight : TileNormal() {
    @JvmField
    var lightMode = EnumObstacleLightColorSet.Red

    /** Returns true when the mode changed. */
    fun setDatas(lightMode: EnumObstacleLightColorSet): Boolean {
        if (this.lightMode == lightMode) return false
        this.lightMode = lightMode
        return true
    }

    override fun func_189515_b(nbt: NBTTagCompound): NBTTagCompound {
        super.func_189515_b(nbt)
        // The mode is stored by name, so reordering the enum does not change saved lights.
        nbt.func_74778_a("lightMode", lightMode.name)
        return nbt
    }

    override fun func_145839_a(nbt: NBTTagCompound) {
        super.func_145839_a(nbt)
        // A missing or unknown name falls back to Red.
        lightMode = EnumObstacleLightColorSet.values().firstOrNull { it.name == nbt.func_74779_i("lightMode") } ?: EnumObstacleLightColorSet.Red
    }
}
