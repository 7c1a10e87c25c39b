// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    private final List<Integer> allowed = new ArrayList<>();

    /**
     * Unlike the game, min below zero or max not above min does not throw.
     */
    protected PropertyInteger(String name, int min, int max) {
        this.name = name;
        for (int i = min; i <= max; i++) allowed.add(i);
    }

    /** create(name, min, max) */
    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }

    @Override public String func_177701_a() { return name; }
    @Override public Collection<Integer> func_177700_c() { return allowed; }
    @Override public String toString() { return name; }
}
