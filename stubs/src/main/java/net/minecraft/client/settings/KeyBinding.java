// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String keyDescription;
    private final String keyCategory;
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
    }

    /** getKeyCode: an LWJGL key code */
    public int func_151463_i() {
        return keyCode;
    }
}
