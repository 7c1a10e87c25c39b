// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

public interface IThreadListener {
    /** addScheduledTask: runs the task on the game's main thread */
    void func_152344_a(Runnable task);
}
