// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

/** The server's world. */
public class WorldServer extends World {
    public final MinecraftServer server;

    public WorldServer(MinecraftServer server) { super(false); this.server = server; }
}
