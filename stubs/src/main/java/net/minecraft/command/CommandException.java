// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message, Object... objects) { super(message); }
}
