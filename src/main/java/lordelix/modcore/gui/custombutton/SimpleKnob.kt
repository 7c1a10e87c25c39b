/*
 * Draws a round knob texture rotated by knobAngle and turns wheel motion or clicks into signed
 * step counts for the onValueChange consumer. Each step turns the drawn knob 18 degrees, so the
 * picture tracks what is sent out; subclasses supply the texture and may override executeDWheel.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation
import org.lwjgl.opengl.GL11

abstract class SimpleKnob(id: Int, x: Int, y: Int, val size: Int, private val onValueChange: Consumer) : GuiButton(id, x, y, size, size, ""), IdoWheel {
    val offset: Double
    var scale: Double
    var scale1: Double

    protected var knobAngle: Double = 0.0

    abstract fun getButtonTextures(): ResourceLocation

    /**
     * offset is the centre of a 255-unit texture region, so scale maps it onto size pixels: size
     * 51 gives scale 0.2 and scale1 5.0.
     */
    init {
        this.offset = 255 / 2.0
        this.scale = size.toDouble() / (offset * 2)
        this.scale1 = 1 / scale
    }

    override fun func_191745_a(mc: Minecraft, mouseX: Int, mouseY: Int, partialTicks: Float) {
        GL11.glPushMatrix()
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        // Hover uses a square reaching size pixels either side of the centre, wider than the
        // radius size/2 circle used for wheel and click.
        field_146123_n = mouseX >= field_146128_h - size && mouseY >= field_146129_i - size && mouseX < field_146128_h + size && mouseY < field_146129_i + size
        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)
        GL11.glTranslated(field_146128_h.toDouble(), field_146129_i.toDouble(), 0.0)
        GL11.glScaled(scale, scale, scale)
        mc.func_110434_K().func_110577_a(getButtonTextures())

        GL11.glRotated(knobAngle, 0.0, 0.0, 1.0)//回転

        // Shifting back by offset after rotating centres the 255 square on (field_146128_h,
        // field_146129_i), so it turns about its middle.
        GL11.glTranslated(-offset, -offset, 0.0)//原点移動
        this.func_73729_b(0, 0, 0, 0, 255, 255)
        if (!field_146124_l) {
            this.func_73733_a(0, 0, 255, 255, -1609560048, -1605349296)
        }
        GL11.glTranslated(offset, offset, 0.0)//原点移動
        GL11.glRotated(-knobAngle, 0.0, 0.0, 1.0)//回転
        GL11.glScaled(scale1, scale1, scale1)
        GL11.glPopMatrix()
        func_146119_b(mc, mouseX, mouseY)
    }

    override fun doWheel(mouseX: Int, mouseY: Int, dWheel: Int) {
        if (field_146124_l) {
            val dx = (field_146128_h - mouseX).toDouble()
            val dy = (field_146129_i - mouseY).toDouble()
            val dxy2 = dx * dx + dy * dy
            // Squared radius of size/2: size 40 gives 400, so the pointer must be within 20 pixels
            // of the centre.
            val range = size * size * 0.5 * 0.5
            if (dxy2 < range) {
                if (dWheel != 0) {
                    // wheel delta comes in steps of 120
                    val dW = executeDWheel(dWheel / 120)
                    // Two notches (240) give 2 steps, squared to 4, turning the knob 72 degrees; a
                    // delta under 120 divides to 0 and sends 0.
                    val knobRotAngle = dW * 18
                    knobAngle += knobRotAngle//回転
                    knobAngle %= 360.0

                    onValueChange.accept(dW)
                }

            }
        }
    }

    // squares the step count, keeping its sign
    open fun executeDWheel(dWheel: Int): Int {
        return dWheel * dWheel * if (dWheel < 0) -1 else 1
    }

    override fun func_146116_c(mc: Minecraft?, mouseX: Int, mouseY: Int): Boolean {
        val dx = (field_146128_h - mouseX).toDouble()
        val dy = (field_146129_i - mouseY).toDouble()
        val ret = field_146124_l && field_146125_m && dx * dx + dy * dy < size * size * 0.5 * 0.5
        if (ret) {
            // A click left of centre counts as -1, one right of or on the centre as +1.
            val dWheel = if (0 < dx) -1 else 1
            val knobRotAngle = dWheel * 18
            knobAngle += knobRotAngle //回転
            knobAngle %= 360.0
            onValueChange.accept(dWheel)
        }
        return ret
    }
}
