// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block.material;

public class Material {
    /** AIR, ROCK, IRON */
    public static final Material field_151579_a = new Material(), field_151576_e = new Material(), field_151573_f = new Material();
}
