// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util.math;

public class MathHelper {
    private static final float[] SIN_TABLE = new float[65536];
    static { for (int i = 0; i < 65536; ++i) SIN_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0); }

    /** sin, cos (the game's table) */
    public static float func_76126_a(float v) { return SIN_TABLE[(int) (v * 10430.378F) & 65535]; }
    public static float func_76134_b(float v) { return SIN_TABLE[(int) (v * 10430.378F + 16384.0F) & 65535]; }
    /** sqrt */
    public static float func_76133_a(double v) { return (float) Math.sqrt(v); }
    /** floor */
    public static int func_76128_c(double v) { int i = (int) v; return v < i ? i - 1 : i; }
    /** wrapDegrees */
    public static float func_76142_g(float v) { v %= 360.0F; if (v >= 180.0F) v -= 360.0F; if (v < -180.0F) v += 360.0F; return v; }
    public static double func_76138_g(double v) { v %= 360.0; if (v >= 180.0) v -= 360.0; if (v < -180.0) v += 360.0; return v; }
}
