// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** The one bus (FMLCommonHandler.instance().bus() is the same). */
    public static final EventBus EVENT_BUS = new EventBus();
}
