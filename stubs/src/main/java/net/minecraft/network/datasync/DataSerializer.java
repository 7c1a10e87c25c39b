// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
    /** createKey */
    default DataParameter<T> func_187161_a(int id) { return new DataParameter<>(id, this); }
}
