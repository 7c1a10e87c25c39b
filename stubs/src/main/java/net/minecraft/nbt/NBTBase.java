// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** getId: 9 list, 10 compound */
    public abstract byte func_74732_a();

    abstract void write(DataOutput out) throws IOException;
    abstract void read(DataInput in) throws IOException;
}
