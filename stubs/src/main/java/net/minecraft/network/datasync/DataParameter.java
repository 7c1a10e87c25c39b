// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;

    public DataParameter(int id, DataSerializer<T> serializer) { this.id = id; }

    /** getId */
    public int func_187155_a() { return id; }
}
