// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network;

public interface INetHandler {
}
