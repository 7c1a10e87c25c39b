/*
 * Draws a two-state switch from a 127 by 255 texture region scaled to size/2 by size, turned 180
 * degrees when switchUp is true. setSwitchUp is the only place the state changes, and it reports 1
 * or 0 to the optional indicator, including once during construction.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

class ToggleButton(id: Int, x: Double, y: Double, private val size: Double, switchUp: Boolean = false, val indicator: Consumer? = null) : GuiButtonDouble(id, x, y, size / 2, size, "") {
    /**
     * Starts false; the init block then applies the constructor's switchUp through setSwitchUp.
     */
    private var switchUp = false

    fun getSwitchUp(): Boolean {
        return switchUp
    }

    fun setSwitchUp(switchUp: Boolean) {
        this.switchUp = switchUp
        if (indicator != null) {
            indicator.accept(if (switchUp) 1 else 0)
        }
    }

    private val scale: Double
    private val scale1: Double

    init {
        // size/255 fits the 255-unit height to size; size 50 gives about 0.196, and the 127-unit
        // width lands near size/2.
        this.scale = size / 255
        this.setSwitchUp(switchUp)

        this.scale1 = 1 / scale

    }


    override fun func_191745_a(mc: Minecraft, mouseX: Int, mouseY: Int, partialTicks: Float) {
        GL11.glPushMatrix()
        mc.func_110434_K().func_110577_a(btSwitch)
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        field_146123_n = mouseX >= xPosD && mouseY >= yPosD && mouseX < xPosD + field_146120_f && mouseY < yPosD + field_146121_g
        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)
        val reverse = if (switchUp) 180.0 else 0.0

        GL11.glTranslated(xPosD, yPosD, 0.0)//原点移動
        GL11.glScaled(scale, scale, scale)
        // Rotating about (63.5, 127.5), the region's middle, flips the switch in place instead of
        // swinging it off its position.
        GL11.glTranslated(127.0 / 2, 255.0 / 2, 0.0)
        GL11.glRotated(reverse, 0.0, 0.0, 1.0)
        GL11.glTranslated(-127.0 / 2, -255.0 / 2, 0.0)

        this.func_73729_b(0, 0, 0, 0, 127, 255)
        if (!field_146124_l) {
            this.func_73733_a(0, 0, 127, 255, -1609560048, -1605349296)
        }

        GL11.glTranslated(127.0 / 2, 255.0 / 2, 0.0)
        GL11.glRotated(-reverse, 0.0, 0.0, 1.0)
        GL11.glTranslated(-127.0 / 2, -255.0 / 2, 0.0)
        GL11.glScaled(scale1, scale1, scale1)
        GL11.glTranslated(-xPosD, -yPosD, 0.0)//原点移動
        func_146119_b(mc, mouseX, mouseY)
        GL11.glPopMatrix()
    }

    companion object {
        protected val btSwitch = ResourceLocation("lordelix:textures/gui/toggle.png")
    }

}
