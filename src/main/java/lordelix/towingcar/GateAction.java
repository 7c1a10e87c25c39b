package lordelix.towingcar;

/**
 * The driver's request for the gate and lift; modeID is what the GateAction flag holds (0 is NON); an unknown id gives NON.
 */
public enum GateAction {
    NON, GateOpen, PickUp, Release, GateClose;

    public final int modeID = ordinal();

    public static GateAction getModeFromNum(int id) {
        return 0 <= id && id < values().length ? values()[id] : NON;
    }
}
