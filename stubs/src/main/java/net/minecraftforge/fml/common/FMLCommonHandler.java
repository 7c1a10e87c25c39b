// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    /** The side whose work runs now (the game sets SERVER for the server's part of a tick or an action). */
    public static Side effectiveSide = Side.CLIENT;

    public static FMLCommonHandler instance() { return INSTANCE; }
    /** bus: MinecraftForge.EVENT_BUS (one bus) */
    public EventBus bus() { return MinecraftForge.EVENT_BUS; }
    /** getSide: the program is the client with its integrated server */
    public Side getSide() { return Side.CLIENT; }
    public Side getEffectiveSide() { return effectiveSide; }
}
