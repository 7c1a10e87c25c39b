/*
 * Abstract square GUI widget placed at the rounded position and size. scale maps a 255-unit
 * drawing space onto size pixels, and field_146124_l starts false.
 */
package lordelix.modcore.gui.Indicator

import kotlin.math.roundToInt

import net.minecraft.client.gui.GuiButton

abstract class Indicator(val xPos: Double, val yPos: Double, val size: Double, var indicator: Boolean) :
        GuiButton(-1, xPos.roundToInt(), yPos.roundToInt(), size.roundToInt(), size.roundToInt(), "")
{
    protected val scale = size / 255.0
    private val scale1 = 1 / scale

    init {
        field_146124_l = false


    }
}
