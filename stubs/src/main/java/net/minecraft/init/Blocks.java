// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    /** AIR; STONE (the flat ground of the stand-in's worlds, y 0..63) */
    public static final Block field_150350_a = make(new BlockAir() { }, "air");
    public static final Block field_150348_b = make(new Block(Material.field_151576_e), "stone");

    private static Block make(Block b, String name) {
        b.setRegistryName(new ResourceLocation("minecraft", name));
        b.func_149663_c(name);
        ForgeRegistries.BLOCKS.register(b);
        return b;
    }
}
