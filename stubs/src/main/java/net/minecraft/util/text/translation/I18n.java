// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

/** The mods' assets/<modid>/lang/en_us.lang, read from the class path on first use. */
public class I18n {
    private static Map<String, String> table;

    /** translateToLocal: the key itself when it has no entry */
    public static String func_74838_a(String key) {
        if (table == null) {
            table = new HashMap<>();
            for (String domain : Loader.instance().mods) {
                try (InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang")) {
                    if (in == null) continue;
                    BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    for (String line; (line = r.readLine()) != null; ) {
                        int i = line.indexOf('=');
                        if (!line.startsWith("#") && i > 0) table.put(line.substring(0, i), line.substring(i + 1));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return table.getOrDefault(key, key);
    }
}
