// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;

/** An entity's synchronised values by parameter id; a changed value is dirty until the game sends it to the client. */
public class EntityDataManager {
    private static final Map<Class<?>, Integer> NEXT_ID_MAP = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, Object> dirty = new LinkedHashMap<>();

    public EntityDataManager(Entity entity) { this.entity = entity; }

    /** createKey: the next id of the class, after those of its superclasses */
    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (NEXT_ID_MAP.containsKey(c)) { id = NEXT_ID_MAP.get(c) + 1; break; }
        }
        NEXT_ID_MAP.put(clazz, id);
        return serializer.func_187161_a(id);
    }

    /** register */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        values.put(key.func_187155_a(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key.func_187155_a())) throw new IllegalArgumentException("no data parameter " + key.func_187155_a() + " in " + entity.getClass().getName());
        return (T) values.get(key.func_187155_a());
    }

    /** set: a new value makes the entry dirty */
    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!Objects.equals(value, func_187225_a(key))) {
            values.put(key.func_187155_a(), value);
            dirty.put(key.func_187155_a(), value);
        }
    }

    /** isDirty */
    public boolean func_187223_a() { return !dirty.isEmpty(); }

    /** The game: takes the dirty values (id -> value), which are clean afterwards; all the values. */
    public Map<Integer, Object> takeDirty() { Map<Integer, Object> m = new LinkedHashMap<>(dirty); dirty.clear(); return m; }
    public Map<Integer, Object> all() { return new LinkedHashMap<>(values); }
    /** The game: the values the server sent, which make the client's manager dirty. */
    public void setValues(Map<Integer, Object> m) {
        for (Map.Entry<Integer, Object> e : m.entrySet()) {
            if (values.containsKey(e.getKey())) { values.put(e.getKey(), e.getValue()); dirty.put(e.getKey(), e.getValue()); }
        }
    }
}
