// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    /** namespace (domain; "minecraft" when none), path: both lower-cased as 1.12 does */
    protected final String field_110626_a, field_110625_b;

    public ResourceLocation(String name) { this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "", name.substring(name.indexOf(':') + 1)); }
    public ResourceLocation(String domain, String path) {
        field_110626_a = domain.isEmpty() ? "minecraft" : domain.toLowerCase(Locale.ROOT);
        field_110625_b = path.toLowerCase(Locale.ROOT);
    }

    /** getNamespace (getResourceDomain), getPath (getResourcePath) */
    public String func_110624_b() { return field_110626_a; }
    public String func_110623_a() { return field_110625_b; }

    @Override public String toString() { return field_110626_a + ":" + field_110625_b; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
