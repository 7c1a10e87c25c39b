package lordelix;

import net.minecraft.client.main.Game;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.assertFalse;

/** The steps the tests play in the game: action lines that must not throw, and a tile on both sides. */
public class GameSteps {
    /** Runs each line; fails on an [error] line; returns all that was printed. */
    public static String run(String... lines) {
        StringBuilder all = new StringBuilder();
        for (String line : lines) {
            String out = Game.get().run(line);
            assertFalse(out.contains("[error]"), line + " -> " + out);
            all.append(out);
        }
        return all.toString();
    }

    /** Runs the lines with the default locale set to the given one meanwhile. */
    public static String runIn(Locale locale, String... lines) {
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            return run(lines);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The server tile, then the client tile, at x y z. */
    public static <T> List<T> both(int x, int y, int z) {
        List<T> list = new ArrayList<>();
        for (World world : new World[]{Game.get().serverWorld, Game.get().clientWorld}) {
            @SuppressWarnings("unchecked") T t = (T) world.func_175625_s(new BlockPos(x, y, z));
            list.add(t);
        }
        return list;
    }
}
