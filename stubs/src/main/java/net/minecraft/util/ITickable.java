// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

public interface ITickable {
    /** update: called once a tick for a tile entity in a world */
    void func_73660_a();
}
