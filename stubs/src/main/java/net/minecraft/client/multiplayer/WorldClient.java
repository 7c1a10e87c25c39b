// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/** The client's world: a copy of the server's that the game keeps up to date. */
public class WorldClient extends World {
    public WorldClient() { super(true); }
}
