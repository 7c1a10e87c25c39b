// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A list of compounds. */
public class NBTTagList extends NBTBase {
    /**
     * Compounds only; Minecraft's list takes any one tag type.
     */
    private final List<NBTTagCompound> tags = new ArrayList<>();

    /** appendTag, tagCount, getCompoundTagAt */
    public void func_74742_a(NBTBase tag) { tags.add((NBTTagCompound) tag); }
    public int func_74745_c() { return tags.size(); }
    public NBTTagCompound func_150305_b(int i) { return i >= 0 && i < tags.size() ? tags.get(i) : new NBTTagCompound(); }

    @Override public byte func_74732_a() { return 9; }
    @Override void write(DataOutput out) throws IOException {
        // Writes the compound id even when empty; Minecraft writes 0.
        out.writeByte(10);
        out.writeInt(tags.size());
        for (NBTTagCompound t : tags) t.write(out);
    }
    @Override void read(DataInput in) throws IOException {
        in.readByte();
        for (int i = in.readInt(); i > 0; i--) { NBTTagCompound t = new NBTTagCompound(); t.read(in); tags.add(t); }
    }
    @Override public String toString() { return tags.toString().replace(", ", ","); }
}
