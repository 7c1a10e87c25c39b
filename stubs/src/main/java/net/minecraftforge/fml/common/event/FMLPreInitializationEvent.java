// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    public FMLPreInitializationEvent(File configFile) { this.configFile = configFile; }

    /** getSuggestedConfigurationFile: <game.dir>/config/<modid>.cfg */
    public File getSuggestedConfigurationFile() { return configFile; }
}
