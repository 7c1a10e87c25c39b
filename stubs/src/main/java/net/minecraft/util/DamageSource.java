// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

public class DamageSource {
    /** OUT_OF_WORLD */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
    /** damageType */
    public final String field_76373_n;

    public DamageSource(String type) { field_76373_n = type; }
}
