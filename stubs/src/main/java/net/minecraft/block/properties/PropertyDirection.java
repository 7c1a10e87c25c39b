// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.EnumFacing;

/**
 * Equality is identity in this stub, while the game's properties compare by name and values.
 */
public class PropertyDirection implements IProperty<EnumFacing> {
    private final String name;
    private final List<EnumFacing> allowed = new ArrayList<>();

    protected PropertyDirection(String name, Predicate<EnumFacing> filter) {
        this.name = name;
        for (EnumFacing f : EnumFacing.values()) if (filter.test(f)) allowed.add(f);
    }

    /** create(name, filter) */
    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) { return new PropertyDirection(name, filter); }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<EnumFacing> func_177700_c() { return allowed; }
    @Override public String toString() { return name; }
}
