package lordelix.util;

/**
 * Callback of the panel controls with an int: a knob's step or index, a switch's 1 or 0.
 */
@FunctionalInterface
public interface Consumer {
    void accept(int value);
}
