// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Forge's config file ("I:name=5", "S:name <" lines ">"); getters add missing entries; getInt/getFloat clamp. */
public class Configuration {
    private final File file;
    private final String version;
    private final boolean caseSensitive;
    private final Map<String, Map<String, Property>> categories = new TreeMap<>();
    private final Map<String, String> comments = new TreeMap<>();

    public Configuration(File file, String configVersion, boolean caseSensitive) {
        this.file = file;
        this.version = configVersion;
        this.caseSensitive = caseSensitive;
        if (file.exists()) load();
    }

    private Map<String, Property> category(String name) {
        return categories.computeIfAbsent(caseSensitive ? name : name.toLowerCase(Locale.ENGLISH), k -> new TreeMap<>());
    }

    private Property get(String category, String key, char type, String def, String[] defs, String valid) {
        Property p = category(category).get(key);
        if (p == null || (p.isList() ? defs == null : defs != null) || (valid != null && !p.value.matches(valid))) {
            p = new Property(p == null ? type : p.type, def, defs);
            p.changed = true;
            category(category).put(key, p);
        }
        return p;
    }

    /**
     * This pattern replaces entries that Integer.parseInt would accept, such as +5, with the
     * default. It also passes digits that overflow an int, such as 9999999999, which then make
     * getInt throw. Forge instead tests an entry by parsing it and resets one that fails to the
     * default.
     */
    public Property get(String category, String key, int def) { return get(category, key, 'I', Integer.toString(def), null, "-?\\d+"); }
    /**
     * Forge tests a double entry with Double.parseDouble. So it keeps forms such as Infinity that
     * this pattern replaces with the default, and it resets entries such as 1.2.3 that this
     * pattern lets through.
     */
    public Property get(String category, String key, double def) { return get(category, key, 'D', Double.toString(def), null, "-?[\\d.]+([eE]-?\\d+)?"); }
    public Property get(String category, String key, boolean def) { return get(category, key, 'B', Boolean.toString(def), null, "(?i)true|false"); }
    public Property get(String category, String key, String[] defs) { return get(category, key, 'S', null, defs, null); }

    public int getInt(String name, String category, int def, int min, int max, String comment) {
        Property p = get(category, name, def).setComment(comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        return Math.max(min, Math.min(max, Integer.parseInt(p.value)));
    }
    public float getFloat(String name, String category, float def, float min, float max, String comment) {
        Property p = get(category, name, 'S', Float.toString(def), null, null).setComment(comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(p.value)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
    public boolean getBoolean(String name, String category, boolean def, String comment) {
        Property p = get(category, name, def).setComment(comment + " [default: " + def + "]");
        return Boolean.parseBoolean(p.value);
    }
    public String[] getStringList(String name, String category, String[] defs, String comment) {
        return get(category, name, defs).setComment(comment + " [default: [" + String.join(", ", defs) + "]]").values;
    }

    public void addCustomCategoryComment(String category, String comment) {
        category(category);
        comments.put(caseSensitive ? category : category.toLowerCase(Locale.ENGLISH), comment);
    }

    public boolean hasChanged() {
        for (Map<String, Property> c : categories.values()) for (Property p : c.values()) if (p.changed) return true;
        return false;
    }

    private void load() {
        try {
            Map<String, Property> cat = null;
            Property list = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String t = line.trim();
                if (list != null) {
                    if (t.equals(">")) list = null;
                    else list.values = append(list.values, t);
                } else if (t.endsWith("{")) {
                    cat = category(t.substring(0, t.length() - 1).trim());
                } else if (t.equals("}")) {
                    cat = null;
                } else if (cat != null && t.length() > 2 && t.charAt(1) == ':') {
                    int eq = t.indexOf('=');
                    if (eq < 0 && t.endsWith("<")) cat.put(t.substring(2, t.length() - 1).trim(), list = new Property(t.charAt(0), null, new String[0]));
                    else if (eq > 0) cat.put(t.substring(2, eq), new Property(t.charAt(0), t.substring(eq + 1), null));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String[] append(String[] a, String s) {
        List<String> l = new ArrayList<>(List.of(a));
        l.add(s);
        return l.toArray(new String[0]);
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter w = new PrintWriter(file, StandardCharsets.UTF_8)) {
            w.println("# Configuration file");
            if (version != null) w.println("~CONFIG_VERSION: " + version);
            for (Map.Entry<String, Map<String, Property>> c : categories.entrySet()) {
                w.println();
                if (comments.containsKey(c.getKey())) w.println("# " + comments.get(c.getKey()));
                w.println(c.getKey() + " {");
                for (Map.Entry<String, Property> e : c.getValue().entrySet()) {
                    Property p = e.getValue();
                    if (!p.comment.isEmpty()) w.println("    # " + p.comment);
                    if (p.isList()) {
                        w.println("    " + p.type + ":" + e.getKey() + " <");
                        for (String v : p.values) w.println("        " + v);
                        w.println("     >");
                    } else {
                        w.println("    " + p.type + ":" + e.getKey() + "=" + p.value);
                    }
                    w.println();
                    p.changed = false;
                }
                w.println("}");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
