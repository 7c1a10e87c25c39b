// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {
    /** getName, getAllowedValues */
    String func_177701_a();
    Collection<T> func_177700_c();
}
