// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.event.world;

import net.minecraft.world.chunk.Chunk;

public class ChunkEvent extends WorldEvent {
    private final Chunk chunk;

    public ChunkEvent(Chunk chunk) { super(chunk.func_177412_p()); this.chunk = chunk; }

    public Chunk getChunk() { return chunk; }

    /** A chunk was loaded (its tiles are in the world). */
    public static class Load extends ChunkEvent {
        public Load(Chunk chunk) { super(chunk); }
    }
}
