// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

import org.lwjgl.input.Mouse;

public class MouseHelper {
    /** grabMouseCursor */
    public void func_74372_a() {
        Mouse.setGrabbed(true);
    }

    /** ungrabMouseCursor */
    public void func_74373_b() {
        Mouse.setGrabbed(false);
    }
}
