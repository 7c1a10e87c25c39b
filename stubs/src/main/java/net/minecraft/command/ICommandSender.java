// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    /** getName, sendMessage, canUseCommand, getEntityWorld */
    String func_70005_c_();
    default void func_145747_a(ITextComponent component) { }
    boolean func_70003_b(int permLevel, String commandName);
    World func_130014_f_();
}
