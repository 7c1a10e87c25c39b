// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        /** A name without a domain gets the one of the mod being loaded ("minecraft" outside mod loading). */
        public final T setRegistryName(String name) {
            String mod = Loader.instance().activeModId;
            return setRegistryName(name.contains(":") || mod == null ? new ResourceLocation(name) : new ResourceLocation(mod, name));
        }
        @Override public final T setRegistryName(ResourceLocation name) { registryName = name; return (T) this; }
        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
