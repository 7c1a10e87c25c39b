// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Entries by registry name, in the order of registration. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override public void register(V value) { entries.put(value.getRegistryName(), value); }
    @Override public V getValue(ResourceLocation key) { return entries.get(key); }
    @Override public Iterator<V> iterator() { return entries.values().iterator(); }
}
