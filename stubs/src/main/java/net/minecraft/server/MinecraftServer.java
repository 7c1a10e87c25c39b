// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;

/** The integrated server: its commands. */
public class MinecraftServer {
    private final CommandHandler commandManager = new CommandHandler(this);

    /** getCommandManager */
    public CommandHandler func_71187_D() { return commandManager; }
}
