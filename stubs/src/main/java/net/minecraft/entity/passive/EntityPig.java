// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** The vanilla pig ("minecraft:pig"): enough to be summoned, ridden and listed. */
public class EntityPig extends EntityLivingBase {
    public EntityPig(World world) {
        super(world);
        func_70105_a(0.9F, 0.9F);
    }

    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(NBTTagCompound compound) { }
    @Override protected void func_70014_b(NBTTagCompound compound) { }
}
