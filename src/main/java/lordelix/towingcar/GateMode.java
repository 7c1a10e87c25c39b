package lordelix.towingcar;

/**
 * The state of the gate and lift; modeID is what the GateMode flag holds (0 is Closed); an unknown id gives Closed.
 */
public enum GateMode {
    Closed, Opening, Opened, PickUp, LiftUp, CanRun, LiftDown, Closing;

    public final int modeID = ordinal();

    public static GateMode getModeFromNum(int id) {
        return 0 <= id && id < values().length ? values()[id] : Closed;
    }
}
