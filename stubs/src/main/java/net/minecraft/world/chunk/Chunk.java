// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.world.chunk;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

/** A 16x16 column of a world (the world keeps the blocks, tiles and entities). */
public class Chunk {
    private final World world;
    private final ChunkPos pos;

    public Chunk(World world, ChunkPos pos) { this.world = world; this.pos = pos; }

    /** isLoaded, getWorld, getPos */
    public boolean func_177410_o() { return true; }
    public World func_177412_p() { return world; }
    public ChunkPos func_76632_l() { return pos; }
}
