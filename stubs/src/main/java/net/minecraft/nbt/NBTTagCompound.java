// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/** A typed map; toString gives the 1.12 form, keys sorted: {a:1b,b:2,c:1.5f,d:2.0d,e:"text"}. */
public class NBTTagCompound extends NBTBase {
    /**
     * Only byte, int, float, double, string, list and compound values exist here, whereas the game
     * also has short, long and array tags.
     */
    private static final Class<?>[] TYPES = {null, Byte.class, null, Integer.class, null, Float.class, Double.class, null, String.class, NBTTagList.class, NBTTagCompound.class};
    private final Map<String, Object> map = new TreeMap<>();

    /** setByte, setInteger, setFloat, setDouble, setString, setBoolean, setTag */
    public void func_74774_a(String k, byte v) { map.put(k, v); }
    public void func_74768_a(String k, int v) { map.put(k, v); }
    public void func_74776_a(String k, float v) { map.put(k, v); }
    public void func_74780_a(String k, double v) { map.put(k, v); }
    public void func_74778_a(String k, String v) { map.put(k, v); }
    public void func_74757_a(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    public void func_74782_a(String k, NBTBase v) { map.put(k, v); }

    private Number num(String k) { Object o = map.get(k); return o instanceof Number ? (Number) o : 0; }
    /** getByte, getInteger, getFloat, getDouble, getBoolean: 0 when absent */
    public byte func_74771_c(String k) { return num(k).byteValue(); }
    public int func_74762_e(String k) { return num(k).intValue(); }
    public float func_74760_g(String k) { return num(k).floatValue(); }
    public double func_74769_h(String k) { return num(k).doubleValue(); }
    public boolean func_74767_n(String k) { return func_74771_c(k) != 0; }
    /** getString (""), getCompoundTag, getTagList (empty ones when absent) */
    public String func_74779_i(String k) { Object o = map.get(k); return o instanceof String ? (String) o : ""; }
    public NBTTagCompound func_74775_l(String k) { Object o = map.get(k); return o instanceof NBTTagCompound ? (NBTTagCompound) o : new NBTTagCompound(); }
    /**
     * The type argument is ignored, whereas the game gives an empty list when a non-empty stored
     * list holds another tag type.
     */
    public NBTTagList func_150295_c(String k, int type) { Object o = map.get(k); return o instanceof NBTTagList ? (NBTTagList) o : new NBTTagList(); }
    /** hasKey */
    public boolean func_74764_b(String k) { return map.containsKey(k); }
    /** copy */
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        // Nested lists stay shared with the source, unlike the game's copy, which copies every
        // tag.
        for (Map.Entry<String, Object> e : map.entrySet()) c.map.put(e.getKey(), e.getValue() instanceof NBTTagCompound ? ((NBTTagCompound) e.getValue()).func_74737_b() : e.getValue());
        return c;
    }

    @Override public byte func_74732_a() { return 10; }

    private static byte typeOf(Object o) { for (byte i = 0; ; i++) if (TYPES[i] == o.getClass()) return i; }

    @Override void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            byte t = typeOf(v);
            out.writeByte(t);
            out.writeUTF(e.getKey());
            if (t == 1) out.writeByte((Byte) v);
            else if (t == 3) out.writeInt((Integer) v);
            else if (t == 5) out.writeFloat((Float) v);
            else if (t == 6) out.writeDouble((Double) v);
            else if (t == 8) out.writeUTF((String) v);
            else ((NBTBase) v).write(out);
        }
        out.writeByte(0);
    }

    @Override void read(DataInput in) throws IOException {
        for (byte t; (t = in.readByte()) != 0; ) {
            String k = in.readUTF();
            Object v;
            if (t == 1) v = in.readByte();
            else if (t == 3) v = in.readInt();
            else if (t == 5) v = in.readFloat();
            else if (t == 6) v = in.readDouble();
            else if (t == 8) v = in.readUTF();
            else { NBTBase b = t == 9 ? new NBTTagList() : new NBTTagCompound(); b.read(in); v = b; }
            map.put(k, v);
        }
    }

    /** The game's binary form: a named root tag (type 10, name ""); reading the empty tag (type 0) gives null. */
    public void writeRoot(DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); write(out); }
    public static NBTTagCompound readRoot(DataInput in) throws IOException {
        if (in.readByte() != 10) return null;
        in.readUTF();
        NBTTagCompound c = new NBTTagCompound();
        c.read(in);
        return c;
    }

    private static String quote(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            if (sb.length() != 1) sb.append(',');
            sb.append(e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : quote(e.getKey())).append(':');
            sb.append(v instanceof String ? quote((String) v) : v instanceof Byte ? v + "b" : v instanceof Float ? v + "f" : v instanceof Double ? v + "d" : v);
        }
        return sb.append('}').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }
    @Override public int hashCode() { return map.hashCode(); }
}
