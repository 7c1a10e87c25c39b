// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    /** drawGradientRect: a plain quad, startColor at the top, endColor at the bottom (ARGB). */
    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        color(startColor);
        GL11.glVertex2i(right, top);
        GL11.glVertex2i(left, top);
        color(endColor);
        GL11.glVertex2i(left, bottom);
        GL11.glVertex2i(right, bottom);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** drawTexturedModalRect: a quad of the bound texture, u/v/w/h in 1/256 of it. */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
        float f = 0.00390625F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(textureX * f, (textureY + height) * f);
        GL11.glVertex2i(x, y + height);
        GL11.glTexCoord2f((textureX + width) * f, (textureY + height) * f);
        GL11.glVertex2i(x + width, y + height);
        GL11.glTexCoord2f((textureX + width) * f, textureY * f);
        GL11.glVertex2i(x + width, y);
        GL11.glTexCoord2f(textureX * f, textureY * f);
        GL11.glVertex2i(x, y);
        GL11.glEnd();
    }

    private static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >> 24 & 255) / 255.0F);
    }
}
