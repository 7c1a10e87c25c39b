// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.entity;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** The entity types by registry name: the vanilla "minecraft:pig" (named "Pig") and the mod's. */
public class EntityList {
    private static final Map<ResourceLocation, Class<? extends Entity>> BY_KEY = new HashMap<>();
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new HashMap<>();

    static { register(new ResourceLocation("pig"), EntityPig.class, "Pig"); }

    /** Registers a type with its registry name and its name (a mod's: "<modid>.<name>"). */
    public static void register(ResourceLocation key, Class<? extends Entity> c, String name) {
        BY_KEY.put(key, c);
        KEYS.put(c, key);
        NAMES.put(c, name);
    }

    /** getEntityString: the type's name, null for a player */
    public static String func_75621_b(Entity e) { return NAMES.get(e.getClass()); }
    /** getKey, getClass */
    public static ResourceLocation func_191301_a(Entity e) { return KEYS.get(e.getClass()); }
    public static Class<? extends Entity> func_192839_a(ResourceLocation key) { return BY_KEY.get(key); }

    /** newEntity: the type's (World) constructor */
    public static Entity func_191304_a(Class<? extends Entity> c, World world) {
        try {
            return c.getConstructor(World.class).newInstance(world);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
