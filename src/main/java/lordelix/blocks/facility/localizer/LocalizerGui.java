/*
 * Client screen for editing a localizer tile's line count and line pitch. The screen holds pending
 * values that start from the tile's values. Clicking a field clears it, and typed keys build a
 * text buffer that Enter parses into the pending value. When the screen closes, any field still
 * being edited is committed, the pending values are written to the tile, and a sync packet goes to
 * the server only if something changed.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.io.IOException;
import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class LocalizerGui extends GuiContainer {
    /**
     * Button ids also serve as values of inputID, naming the field being edited; 0 means no field
     * is active.
     */
    private static final int biTotalLineCount = 30;
    private static final int biLinePitch      = 31;

    private LocalizerTile       tile;
    private int                 inputID;
    private StringInputGuiButton buttonLineCount;
    private StringInputGuiButton buttonLinePitch;
    /**
     * Text typed into the active field; it is reset to empty each time a field is clicked.
     */
    private String               scrapString;

    /**
     * Pending values shown and edited here; they reach the tile only when the screen closes.
     */
    private int tempLineCount;
    private float tempLinePitch;

    /**
     * Leaves tile null, so the other methods, which all read tile, cannot be used with an instance
     * built this way.
     */
    public LocalizerGui() {
        super(new ContainerAirPort());
    }

    public LocalizerGui(LocalizerTile tile) {
        super(new ContainerAirPort());
        this.tile = tile;
        tempLineCount = tile.lineCount;
        tempLinePitch = tile.linePitch;
    }

    @Override
    public void func_146281_b() {
        // Commits a field left mid-edit before comparing, so typed text without Enter still
        // counts.
        EnterSettings();
        // setDatas both stores the values and reports a change, so an unchanged close sends no
        // packet.
        boolean isChanged = tile.setDatas(tempLineCount, tempLinePitch);

        if (isChanged) {
            PacketHandlerAPM.sendPacketServer(new LocalizerSync(tile, tempLineCount, tempLinePitch));
        }
    }

    @Override
    public void func_73866_w_() {
        // Both buttons are labelled with the tile's stored values, not the pending ones.
        buttonLineCount = new StringInputGuiButton(biTotalLineCount,
                field_146294_l / 2 - 70,
                field_146295_m / 2 - 35,
                String.valueOf(tile.lineCount));
        buttonLinePitch = new StringInputGuiButton(biLinePitch,
                field_146294_l / 2 - 70,
                field_146295_m / 2 - 5,
                80,
                20,
                String.format("%.2f", tile.linePitch));
        field_146292_n.add(buttonLineCount);
        field_146292_n.add(buttonLinePitch);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == biTotalLineCount || button.field_146127_k == biLinePitch) {
            // Commits the field being left before switching, e.g. typing "7" in line count and
            // then clicking pitch stores 7 first.
            EnterSettings();
            inputID = button.field_146127_k;
            scrapString = "";
            button.field_146126_j = scrapString;
        }
    }

    /**
     * Applies the buffer to the active field's pending value: an empty buffer restores the tile's
     * stored value, otherwise the typed text is parsed. It does nothing when no field is active,
     * as after Enter.
     */
    private void EnterSettings() {
        if (inputID == biTotalLineCount) {
            if (scrapString.isEmpty()) {
                buttonLineCount.field_146126_j = String.valueOf(tile.lineCount);
            } else {
                buttonLineCount.field_146126_j = scrapString;
            }
            tempLineCount = Integer.parseInt(buttonLineCount.field_146126_j);
        } else if (inputID == biLinePitch) {
            if (scrapString.isEmpty()) {
                buttonLinePitch.field_146126_j = String.format(Locale.ROOT, "%.2f", tile.linePitch);
            } else {
                // Round-trips through two decimals, e.g. "1.6" becomes "1.60" and then 1.6f.
                buttonLinePitch.field_146126_j = String.format(Locale.ROOT, "%.2f", Float.parseFloat(scrapString));
            }
            tempLinePitch = Float.parseFloat(buttonLinePitch.field_146126_j);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glPushMatrix();
        func_73733_a(40,
                40,
                field_146294_l - 40,
                field_146295_m - 40,
                0xd0101010,
                0xd0101010);
        field_146289_q.func_175065_a("lineCount  : ",
                field_146294_l / 2f - 140,
                field_146295_m / 2f - 30,
                0xffffffff,
                false);
        field_146289_q.func_175065_a("linePitch  : ",
                field_146294_l / 2f - 140,
                field_146295_m / 2f,
                0xffffffff,
                false);
        GL11.glPopMatrix();
    }

    @Override
    protected void func_73869_a(final char eventChar, final int keyID) throws IOException {
        // Escape closes the screen, which leads to the close handler above.
        if (keyID == Keyboard.KEY_ESCAPE) {
            field_146297_k.field_71439_g.func_71053_j();
        } else if (inputID == biTotalLineCount) {
            if (keyID == Keyboard.KEY_RETURN) {
                inputID = 0;
                if (scrapString.length() > 0) {
                    tempLineCount = Integer.parseInt(scrapString);
                } else {
                    // Enter on an empty buffer falls back to 5 lines.
                    tempLineCount = 5;
                    scrapString = "5";
                }
            } else if (keyID == Keyboard.KEY_BACK) {
                if (0 < scrapString.length()) {
                    scrapString = scrapString.substring(0, scrapString.length() - 1);
                }
            } else {
                // At most two digits are kept, so the count ranges from 0 to 99.
                if (scrapString.length() < 2 && Character.isDigit(eventChar)) {
                    scrapString += eventChar;
                }
            }

            buttonLineCount.field_146126_j = scrapString;
        } else if (inputID == biLinePitch) {
            if (keyID == Keyboard.KEY_RETURN) {
                inputID = 0;
                if (scrapString.trim().length() > 0) {
                    tempLinePitch = Float.parseFloat(scrapString);
                    scrapString = String.format("%.2f", tempLinePitch);
                } else {
                    // Enter on an empty or blank buffer falls back to a pitch of 15.
                    tempLinePitch = 15.00f;
                    scrapString = "15";
                }
            } else if (keyID == Keyboard.KEY_BACK) {
                if (0 < scrapString.length()) {
                    scrapString = scrapString.substring(0, scrapString.length() - 1);
                }
            } else {
                int strLength = scrapString.length();
                boolean accepted = false;
                // Allows only the shape digit, dot, digit, digit, e.g. "1", "1.", "1.6", "1.63"; a
                // fifth character is rejected, as is any second leading digit.
                if (strLength == 0 && Character.isDigit(eventChar)) {
                    accepted = true;
                } else if (strLength == 1 && eventChar == '.') {
                    accepted = true;
                } else if (strLength == 2 || strLength == 3) {
                    if (Character.isDigit(eventChar)) {
                        accepted = true;
                    }
                }
                if (accepted) {
                    scrapString += eventChar;
                }
            }

            buttonLinePitch.field_146126_j = scrapString;
        } else {
            // Keys arriving while no field is active go to the base screen's handling.
            super.func_73869_a(eventChar, keyID);
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
