// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network;

/** The connection a packet came through (the stand-in has one, in-process). */
public class NetworkManager {
}
