// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.fml.common.network;

import java.io.IOException;
import java.io.UncheckedIOException;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    /** readTag, writeTag: the game's binary NBT (null as the empty tag) */
    public static NBTTagCompound readTag(ByteBuf from) {
        try { return NBTTagCompound.readRoot(new ByteBufInputStream(from)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        if (tag == null) { to.writeByte(0); return; }
        try { tag.writeRoot(new ByteBufOutputStream(to)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
