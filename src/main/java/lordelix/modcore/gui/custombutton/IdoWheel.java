package lordelix.modcore.gui.custombutton;

/**
 * A control turned by the mouse wheel. dWheel is the raw wheel delta (120 a notch) and the mouse
 * position is in the screen's scaled coordinates.
 */
public interface IdoWheel {
    void doWheel(int mouseX, int mouseY, int dWheel);
}
