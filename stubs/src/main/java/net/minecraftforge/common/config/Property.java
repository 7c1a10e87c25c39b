// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraftforge.common.config;

/** One entry of a configuration file: a value or a list, its type letter (I, D, B, S) and its comment. */
public class Property {
    final char type;
    String value, comment = "";
    String[] values;
    boolean changed;

    Property(char type, String value, String[] values) { this.type = type; this.value = value; this.values = values; }

    public String getString() { return value; }
    public String[] getStringList() { return values; }
    public boolean isList() { return values != null; }
    public boolean hasChanged() { return changed; }
    public Property setComment(String comment) { this.comment = comment; return this; }

    public void set(String v) { value = v; changed = true; }
    public void set(int v) { set(Integer.toString(v)); }
    public void set(double v) { set(Double.toString(v)); }
    public void set(boolean v) { set(Boolean.toString(v)); }
    public void set(String[] v) { values = v.clone(); changed = true; }
}
