// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth;
    private final int scaledHeight;

    /** The GUI scale "auto": the largest factor that keeps at least 320x240. */
    public ScaledResolution(Minecraft mc) {
        int f = 1;
        while (f < 1000 && mc.field_71443_c / (f + 1) >= 320 && mc.field_71440_d / (f + 1) >= 240) ++f;
        this.scaledWidth = mc.field_71443_c / f;
        this.scaledHeight = mc.field_71440_d / f;
    }

    /** getScaledWidth */
    public int func_78326_a() {
        return scaledWidth;
    }

    /** getScaledHeight */
    public int func_78328_b() {
        return scaledHeight;
    }
}
