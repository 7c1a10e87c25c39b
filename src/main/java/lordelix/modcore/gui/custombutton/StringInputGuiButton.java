package lordelix.modcore.gui.custombutton;

import net.minecraft.client.gui.GuiButton;

/** A button whose label is the text being typed; the GUI that owns it edits displayString. */
public class StringInputGuiButton extends GuiButton {
    public StringInputGuiButton(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public StringInputGuiButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }
}
