// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ConfigChangedEvent extends Event {
    private final String modID;
    private final String configID;

    public ConfigChangedEvent(String modID, String configID) {
        this.modID = modID;
        this.configID = configID;
    }

    public String getModID() {
        return modID;
    }

    public String getConfigID() {
        return configID;
    }

    /** Posted when a mod's configuration was changed in its config screen. */
    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID, String configID) {
            super(modID, configID);
        }
    }
}
