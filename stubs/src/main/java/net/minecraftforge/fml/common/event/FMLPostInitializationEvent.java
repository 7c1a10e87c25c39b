// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
