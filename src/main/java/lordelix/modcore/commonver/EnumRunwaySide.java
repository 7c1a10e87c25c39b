package lordelix.modcore.commonver;

/** The letter after a runway number: none, L or R. */
public enum EnumRunwaySide {
    NON, LEFT, RIGHT;

    /** The constant of that name; an unknown or empty name gives NON. */
    public static EnumRunwaySide getEnum(String name) {
        for (EnumRunwaySide side : values()) {
            if (side.name().equals(name)) return side;
        }
        return NON;
    }
}
