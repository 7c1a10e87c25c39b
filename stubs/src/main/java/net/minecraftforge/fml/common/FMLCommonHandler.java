// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common;

import net.minecraft.network.INetHandler;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() { return INSTANCE; }
    /** bus: the one bus, MinecraftForge.EVENT_BUS */
    public EventBus bus() { return MinecraftForge.EVENT_BUS; }
    /** getWorldThread: the main thread of the handler's side; the stand-in handles messages on it, so a task runs at once */
    public IThreadListener getWorldThread(INetHandler net) { return Runnable::run; }
}
