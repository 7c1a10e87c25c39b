// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {
    /** A key was pressed or released (LWJGL's Keyboard holds the event). */
    public static class KeyInputEvent extends InputEvent {
    }

    /** A mouse button or the wheel (LWJGL's Mouse holds the event). */
    public static class MouseInputEvent extends InputEvent {
    }
}
