// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.world;

/** The overworld's provider (dimension 0). */
public class WorldProvider {
    public int getDimension() { return 0; }
}
