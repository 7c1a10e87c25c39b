package lordelix.modcore.gui.custombutton;

import net.minecraft.client.gui.GuiButton;

/**
 * A button whose position is kept in doubles (xPosD, yPosD) for drawing; the int fields of
 * GuiButton hold the same place and size rounded.
 */
public class GuiButtonDouble extends GuiButton {
    public double xPosD, yPosD;

    public GuiButtonDouble(int id, double x, double y, double width, double height, String displayString) {
        super(id, (int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height), displayString);
        this.xPosD = x;
        this.yPosD = y;
    }
}
