// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/** Commands by name; runs a command line for a sender, or completes it. */
public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<>();
    private final MinecraftServer server;

    public CommandHandler(MinecraftServer server) { this.server = server; }

    /** registerCommand */
    public ICommand func_71560_a(ICommand command) { commandMap.put(command.func_71517_b(), command); return command; }

    /** executeCommand (the line without "/"): 1 when it ran; the sender is told why not */
    public int func_71556_a(ICommandSender sender, String line) {
        String[] words = line.split(" ");
        ICommand command = commandMap.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentString("Unknown command. Try /help for a list of commands"));
            return 0;
        }
        return run(command, server, sender, Arrays.copyOfRange(words, 1, words.length)) ? 1 : 0;
    }

    /** Runs a command: a CommandException goes to the sender as chat, as in the game; other exceptions go on. */
    public static boolean run(ICommand command, MinecraftServer server, ICommandSender sender, String[] args) {
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(new TextComponentString("You do not have permission to use this command"));
            return false;
        }
        try {
            command.func_184881_a(server, sender, args);
            return true;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(e.getMessage()));
            return false;
        }
    }

    /** getTabCompletions (the line without "/"): command names for the first word, else the command's completions */
    public List<String> func_180524_a(ICommandSender sender, String line) { return complete(commandMap, server, sender, line); }

    public static List<String> complete(Map<String, ICommand> commands, MinecraftServer server, ICommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        List<String> l = new ArrayList<>();
        if (words.length == 1) {
            for (String name : commands.keySet()) if (name.regionMatches(true, 0, words[0], 0, words[0].length())) l.add(name);
            Collections.sort(l);
        } else if (commands.containsKey(words[0])) {
            List<String> c = commands.get(words[0]).func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), null);
            if (c != null) l.addAll(c);
        }
        return l;
    }
}
