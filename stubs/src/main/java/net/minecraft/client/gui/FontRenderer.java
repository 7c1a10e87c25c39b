// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: keeps the strings drawn since the frame began (for the game's "screen"), 6 px a char. */
public class FontRenderer {
    /** FONT_HEIGHT */
    public int field_78288_b = 9;
    /** The strings drawn since the frame began, as "<kind> \"text\" x y". */
    public final List<String> drawn = new ArrayList<>();
    /** What is drawing now: "text" (screen, world) or "overlay" (RenderGameOverlayEvent). */
    public String kind = "text";

    /** drawString(text, x, y, color, dropShadow) */
    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawn.add(kind + " \"" + text + "\" " + (int) x + " " + (int) y);
        return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
    }

    /** drawString(text, x, y, color) */
    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    /** getStringWidth */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
