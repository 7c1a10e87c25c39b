/*
 * SimpleKnob with its own texture. It cubes wheel deltas and lets callers set knobAngle directly.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer

import net.minecraft.util.ResourceLocation

class CourseKnob(id: Int, x: Int, y: Int, size: Int, onValueChange: Consumer) : SimpleKnob(id, x, y, size, onValueChange)
{
    private val buttonTextures = ResourceLocation("lordelix", "textures/gui/AP_Course_Knob.png")

    override fun getButtonTextures(): ResourceLocation
    {
        return buttonTextures
    }

    override fun executeDWheel(dWheel: Int): Int
    {

        // Cubing keeps the sign and speeds up large turns: 2 becomes 8 and -3 becomes -27.
        return dWheel * dWheel * dWheel

    }

    fun setKnobAngle(ang: Int)
    {
        knobAngle = ang.toDouble()
    }
}
