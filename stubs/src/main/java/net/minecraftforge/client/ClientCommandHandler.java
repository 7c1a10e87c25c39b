// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.ICommand;

/** The client's commands by name; the game tries them before the server's. */
public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();

    private final Map<String, ICommand> commands = new HashMap<>();

    /** registerCommand */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        return command;
    }

    /** getCommands: name -> command */
    public Map<String, ICommand> func_71555_a() {
        return commands;
    }
}
