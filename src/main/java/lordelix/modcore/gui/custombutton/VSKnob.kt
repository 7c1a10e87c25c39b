/*
 * A round knob button that draws one of two texture frames scaled to `size`. Scrolling the wheel
 * over it, or clicking inside its circle, turns it one step and passes that step (+1 or -1) to
 * `onValueChange`. Hovering is tested against a square, while scrolling and clicking are tested
 * against a circle of radius `size / 2` around (x, y). For example, with size 100 scrolling only
 * counts within 50 pixels of the centre.
 */
package lordelix.modcore.gui.custombutton

import lordelix.util.Consumer

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation

import org.lwjgl.opengl.GL11

class VSKnob(id: Int, x: Int, y: Int, val size: Int, private val onValueChange: Consumer) :
        GuiButton(id, x, y, (64 * size / 255), size, ""), IdoWheel {
    /**
     * Returns the knob itself so the call can be chained onto the constructor; the flag it sets
     * gates scrolling, clicking and the greyed overlay.
     */
    fun setEnabled(enabled: Boolean): VSKnob {
        field_146124_l = enabled
        return this
    }
    val buttonTextures = ResourceLocation("lordelix", "textures/gui/AP_VS_Knob.png")
    val offsetX = 63.0
    val offsetY = 127.5
    /**
     * The texture is 255 pixels tall, so this factor maps it to `size` pixels, and `scale1` is its
     * inverse.
     */
    var scale = size.toDouble() / 255
    var scale1 = 1 / scale
    /**
     * Kotlin's remainder keeps the sign, so this stays in -1..1 and toggles on every step.
     */
    private var knobAngle = 0

    override fun func_191745_a(mc: Minecraft, mouseX: Int, mouseY: Int, partialTicks: Float) {
        GL11.glPushMatrix()
        //Rectangular region where the mouse cursor acts on the button
        GL11.glColor4f(1f, 1f, 1f, 1f)
        field_146123_n = mouseX >= field_146128_h - size && mouseY >= field_146129_i - size && mouseX < field_146128_h + size && mouseY < field_146129_i + size
        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)
        GL11.glTranslated(field_146128_h.toDouble(), field_146129_i.toDouble(), 0.0)
        GL11.glScaled(scale, scale, scale)
        mc.func_110434_K().func_110577_a(buttonTextures)
        // Chooses the texture column from the current toggle state, 128 pixels apart.
        val tofX : Int = (knobAngle % 2) * 128

        // Applied after scaling, so the offsets are in texture pixels; 127.5 is half of 255 and
        // centres the frame vertically on y.
        GL11.glTranslated(-offsetX, -offsetY, 0.0)

        func_73729_b(0, 0, tofX, 0, 63, 255)
        // While disabled, a translucent gradient is drawn over the frame.
        if (!field_146124_l) func_73733_a(0, 0, 63, 255, -1609560048, -1605349296)
        GL11.glTranslated(offsetX, offsetY, 0.0)
        GL11.glScaled(scale1, scale1, scale1)

        GL11.glPopMatrix()
        func_146119_b(mc, mouseX, mouseY)
    }

    override fun doWheel(mouseX: Int, mouseY: Int, dWheel: Int) {
        if (field_146124_l) {
            val dx = field_146128_h - mouseX.toDouble()
            val dy = field_146129_i - mouseY.toDouble()
            val dxy2 = dx * dx + dy * dy
            val range = size * size * 0.5 * 0.5
            if (dxy2 < range) {
                // Each wheel movement turns the knob by a single step
                if (dWheel != 0) {
                    val dW = when {
                        dWheel < 0 -> -1
                        0 < dWheel -> 1
                        else -> dWheel
                    }

                    knobAngle += dW
                    knobAngle %= 2

                    onValueChange.accept(dW)
                }
            }
        }
    }

    override fun func_146116_c(mc: Minecraft?, mouseX: Int, mouseY: Int): Boolean {
        val dx = field_146128_h - mouseX.toDouble()
        val dy = field_146129_i - mouseY.toDouble()
        // The click only counts when both flags are set and the squared distance is under
        // (size/2)^2. A click above the centre has positive `dy` and turns -1; level or below
        // turns +1.
        val ret = (field_146124_l && field_146125_m) && dx * dx + dy * dy < size * size * 0.5 * 0.5
        if (ret) {
            // Clicking above or below the knob's centre picks the turn direction.
            val dWheel = if (0 < dy) -1 else 1

            knobAngle += dWheel
            knobAngle %= 2

            onValueChange.accept(dWheel)
        }
        return ret
    }

}
