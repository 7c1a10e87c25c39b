// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {
    /** getCurrentSaveRootDirectory: <game.dir>/world */
    public static File getCurrentSaveRootDirectory() { return new File(System.getProperty("game.dir", "run"), "world"); }
}
