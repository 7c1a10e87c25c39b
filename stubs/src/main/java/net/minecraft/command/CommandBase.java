// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() { return 4; }
    /** checkPermission: the sender's canUseCommand (the single player may use every command) */
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }
    @Override public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) { return Collections.emptyList(); }

    /** getListOfStringsMatchingLastWord: the possibilities that start with the last word (ignoring case) */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args[args.length - 1];
        List<String> list = new ArrayList<>();
        for (String s : possibilities) if (s.regionMatches(true, 0, last, 0, last.length())) list.add(s);
        return list;
    }
}
