// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    /** moveStrafing, moveForward (a player's come from its input) */
    public float field_70702_br, field_191988_bg;
    private final Map<EnumHand, ItemStack> held = new EnumMap<>(EnumHand.class);

    public EntityLivingBase(World world) { super(world); }

    /** getHeldItem, setHeldItem */
    public ItemStack func_184586_b(EnumHand hand) { return held.getOrDefault(hand, ItemStack.field_190927_a); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { held.put(hand, stack); }
}
