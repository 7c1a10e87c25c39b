// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

/**
 * Only these six bindings exist here; the real settings hold many more, read from the options
 * file.
 */
public class GameSettings {
    public KeyBinding field_74351_w = new KeyBinding("key.forward", Keyboard.KEY_W, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", Keyboard.KEY_A, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", Keyboard.KEY_S, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", Keyboard.KEY_D, "key.categories.movement");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
    public KeyBinding field_151457_aa = new KeyBinding("key.togglePerspective", Keyboard.KEY_F5, "key.categories.misc");
    /** thirdPersonView: 0 first person, 1 behind, 2 in front */
    public int field_74320_O;
}
