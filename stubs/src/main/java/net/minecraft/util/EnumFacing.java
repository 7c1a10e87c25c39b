// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.util;

import java.util.function.Predicate;

public enum EnumFacing {
    DOWN(1, -1, 0, -1, 0), UP(0, -1, 0, 1, 0), NORTH(3, 2, 0, 0, -1), SOUTH(2, 0, 0, 0, 1), WEST(5, 1, -1, 0, 0), EAST(4, 3, 1, 0, 0);

    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, horizontalIndex, dx, dy, dz;

    EnumFacing(int opposite, int horizontalIndex, int dx, int dy, int dz) {
        this.opposite = opposite; this.horizontalIndex = horizontalIndex; this.dx = dx; this.dy = dy; this.dz = dz;
    }

    /** getHorizontalIndex (SOUTH 0, WEST 1, NORTH 2, EAST 3), getOpposite */
    public int func_176736_b() { return horizontalIndex; }
    public EnumFacing func_176734_d() { return values()[opposite]; }
    /** getFrontOffsetX/Y/Z */
    public int func_82601_c() { return dx; }
    public int func_96559_d() { return dy; }
    public int func_82599_e() { return dz; }
    /** getHorizontal */
    public static EnumFacing func_176731_b(int i) { return HORIZONTALS[Math.abs(i % 4)]; }

    @Override public String toString() { return name().toLowerCase(); }

    public enum Plane implements Predicate<EnumFacing> {
        HORIZONTAL, VERTICAL;

        @Override public boolean test(EnumFacing f) { return f != null && (f.dy != 0) == (this == VERTICAL); }
    }
}
