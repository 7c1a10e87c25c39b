// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The program: Main <mod class>. Starts the game with the mod, then reads one action a line from standard input
 * and prints what each one prints (see README), until "quit" or the end of the input.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: Main <mod class>   (e.g. lordelix.ModLordeLix), then one action a line on standard input (README)");
            System.exit(2);
        }
        Game g;
        try {
            g = Game.start(args[0]);
        } catch (ClassNotFoundException e) {
            System.err.println("no mod class " + args[0] + " on the class path");
            System.exit(1);
            return;
        } catch (Throwable t) {
            System.out.print(Game.takeOutput());
            System.err.println("the mod " + args[0] + " failed to load:");
            t.printStackTrace();
            System.exit(1);
            return;
        }
        System.out.print(Game.takeOutput());
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        boolean quit = false;
        while (!quit && (line = in.readLine()) != null) {
            quit = line.trim().equals("quit");
            System.out.print(g.run(line));
            System.out.flush();
        }
        if (!quit) System.out.print(g.run("quit"));
        System.exit(0);
    }
}
