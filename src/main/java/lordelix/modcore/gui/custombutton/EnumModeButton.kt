/*
 * Abstract square button whose texture depends on its light mode and whose sprite cell comes from
 * subclass offsets. The render method draws one 116x111 cell scaled to size, and overlays a
 * gradient when field_146124_l is false. It then undoes each transform in reverse order inside one
 * push/pop pair, leaving the matrix as it found it.
 */
package lordelix.modcore.gui.custombutton

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiButton
import net.minecraft.client.renderer.OpenGlHelper
import net.minecraft.util.ResourceLocation

import org.lwjgl.opengl.GL11

abstract class EnumModeButton(id: Int, x: Int, y: Int, size: Int, var lightMode: EnumButtonLightMode = EnumButtonLightMode.OFF) : GuiButton(id, x, y, size, size, "")
{
    private val scale = size / 116.0
    private val scale1 = 1 / scale

    init
    {
        field_146120_f = size
        // Height keeps the sprite's 116:111 ratio, e.g. size 58 gives scale 0.5 and height 55.
        field_146121_g = (111 * scale).toInt()
    }

    abstract protected fun getTexturue(mode: EnumButtonLightMode): ResourceLocation

    abstract protected fun getTxOffset(): Int
    abstract protected fun getTyOffset(): Int

    abstract protected fun setEnabled(enabled: Boolean): EnumModeButton

    override fun func_191745_a(mc: Minecraft, mouseX: Int, mouseY: Int, partialTicks: Float)
    {
        GL11.glPushMatrix()

        mc.func_110434_K().func_110577_a(getTexturue(lightMode))
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f)
        // The hover test runs in unscaled screen coordinates, before the translate and scale
        // below.
        field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g

        GL11.glEnable(GL11.GL_BLEND)
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO)
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA)

        GL11.glTranslated(field_146128_h.toDouble(), field_146129_i.toDouble(), 0.0)
        GL11.glScaled(scale, scale, scale)
        // The offsets index whole cells, e.g. tx 2 and ty 1 read from u 232, v 111.
        func_73729_b(0, 0, 116 * getTxOffset(), 111 * getTyOffset(), 116, 111)
        GL11.glTranslated(0.0, 0.0, 10.0)

        if (!field_146124_l)
        {
            // The overlay covers the same 116x111 area as the sprite in scaled space.
            func_73733_a(0, 0, 116, 111, -1609560048, -1605349296)
        }

        GL11.glTranslated(0.0, 0.0, -10.0)
        // Scaling by scale1 before translating back reverses the setup order, so the position
        // offset is removed at screen scale.
        GL11.glScaled(scale1, scale1, scale1)

        GL11.glTranslated(-field_146128_h.toDouble(), -field_146129_i.toDouble(), 0.0)

        func_146119_b(mc, mouseX, mouseY)

        GL11.glPopMatrix()
    }

}
