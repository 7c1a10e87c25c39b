// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

/** The loaded mods' ids, and the mod being loaded (the domain of registry names given without one). */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    public final List<String> mods = new ArrayList<>();
    public String activeModId;

    public static Loader instance() { return INSTANCE; }
    public static boolean isModLoaded(String modid) { return INSTANCE.mods.contains(modid); }
}
