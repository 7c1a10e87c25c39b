/*
 * Screen for editing the left and right numbers of a TileRunwayDistanceMarkerLight. It copies the
 * tile's values into tempNumL and tempNumR and shows each one in a StringInputGuiButton. Clicking
 * a button starts editing that field, with inputID set to the button id, and keystrokes build the
 * pending value in scrapNum. Pressing Enter or closing the screen passes the temp values to the
 * tile through setDatas. A RunwayDistanceMarkerSync packet goes to the server only when setDatas
 * reports a change.
 */
package lordelix.blocks.light.runwaydistancemarkerlight;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.text.translation.I18n;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class RunwayDistanceMarkerGui extends GuiContainer {

    /**
     * These are the button ids. inputID holds one of them while a field is being edited and is 0
     * otherwise.
     */
    private final int biNumL = 30;
    private final int biNumR = 40;
    private TileRunwayDistanceMarkerLight tile;
    private int inputID;
    private StringInputGuiButton buttonNumL;
    private StringInputGuiButton buttonNumR;
    private int tempNumR;
    private int tempNumL;
    /**
     * Holds the value typed into the field being edited. It is reset to 0 when editing starts and
     * when Backspace is pressed.
     */
    private int scrapNum = 0;

    public RunwayDistanceMarkerGui() {
        super(new ContainerAirPort());
    }

    public RunwayDistanceMarkerGui(TileRunwayDistanceMarkerLight tile) {
        super(new ContainerAirPort());
        this.tile = tile;
        this.tempNumR = tile.getNumR();
        this.tempNumL = tile.getNumL();
    }

    @Override
    public void func_146281_b() {
        // Any field still being edited is applied first, so its typed value is part of what gets
        // sent.
        this.enterSettings();
        this.enterAndSend();
    }

    @Override
    public void func_73866_w_() {
        // The left field is centred on one third of the screen width and the right field on two
        // thirds, both 40 wide and 10 below the vertical centre. For example, a width of 300 puts
        // them at x 80 and x 180.
        this.buttonNumL = new StringInputGuiButton(biNumL, this.field_146294_l / 3 - 20, this.field_146295_m / 2 + 10, 40, 20, String.valueOf(tempNumL));
        this.buttonNumR = new StringInputGuiButton(biNumR, (int) (this.field_146294_l * 0.667 - 20), this.field_146295_m / 2 + 10, 40, 20, String.valueOf(tempNumR));

        this.field_146292_n.add(buttonNumL);
        this.field_146292_n.add(buttonNumR);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        switch (button.field_146127_k) {
            case biNumL:
            case biNumR:
                // Applying the previous edit first means clicking the other field commits whatever
                // was typed. The clicked field's label then shows 0 until a key is pressed.
                this.enterSettings();
                this.inputID = button.field_146127_k;
                this.scrapNum = 0;
                button.field_146126_j = "0";
                break;
        }
    }

    //入力内容を適用する
    private void enterSettings() {
        if (this.inputID == biNumL || this.inputID == biNumR) {
            // A scrapNum of 0 is treated as nothing typed, including a typed 0, so the label falls
            // back to the tile's stored value.
            if (this.scrapNum == 0) {
                if (this.inputID == biNumL) {
                    this.buttonNumL.field_146126_j = String.valueOf(this.tile.numL);
                } else {
                    this.buttonNumR.field_146126_j = String.valueOf(this.tile.numR);
                }
            } else {
                if (this.inputID == biNumL) {
                    this.buttonNumL.field_146126_j = String.valueOf(this.scrapNum);
                } else {
                    this.buttonNumR.field_146126_j = String.valueOf(this.scrapNum);
                }
            }
            // Both temp values are re-read from the labels, so the field not being edited keeps
            // whatever its label shows.
            this.tempNumR = Integer.parseInt(this.buttonNumR.field_146126_j);
            this.tempNumL = Integer.parseInt(this.buttonNumL.field_146126_j);
        }
    }

    //入力したものを送る
    public void enterAndSend() {
        // setDatas updates the client tile directly, and the packet goes out only when the new
        // values differ from the ones it held.
        boolean isChanged = this.tile.setDatas(this.tempNumL, this.tempNumR);
        if (isChanged) {
            PacketHandlerAPM.sendPacketServer(new RunwayDistanceMarkerSync(this.tile, this.tempNumL, this.tempNumR));
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glPushMatrix();

        // Fills a panel inset 40 pixels from each edge. Both colour arguments are equal, so the
        // gradient is flat.
        this.func_73733_a(40, 40, this.field_146294_l - 40, this.field_146295_m - 40, -804253680, -804253680);

        String name = I18n.func_74838_a("tile.RunwayDistanceMarkerLight.name");
        // The title is centred horizontally by subtracting half its rendered width, and it sits 30
        // pixels above the vertical centre.
        this.field_146289_q.func_175065_a(name, this.field_146294_l / 2f - this.field_146289_q.func_78256_a(name) / 2f, this.field_146295_m / 2f - 30, -1, false);

        this.field_146289_q.func_175065_a("Left", this.field_146294_l / 3f - 10, this.field_146295_m / 2f, -1, false);
        this.field_146289_q.func_175065_a("Right", (int) (this.field_146294_l * 0.667 - 10), this.field_146295_m / 2f, -1, false);

        GL11.glPopMatrix();
    }

    @Override
    protected void func_73869_a(char eventChar, int keyID) throws IOException {
        // Escape closes the screen.
        if (keyID == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.field_71439_g.func_71053_j();
        } else {
            //もし対象のテキストボックスが開いている場合
            if (this.inputID == this.biNumL || this.inputID == this.biNumR) {
                // editID remembers the field being edited before Enter clears inputID, so the
                // label update below still targets that field.
                int editID = this.inputID;
                if (keyID == Keyboard.KEY_RETURN) {
                    if (this.inputID == this.biNumL) {
                        this.tempNumL = this.scrapNum;
                    } else {
                        this.tempNumR = this.scrapNum;
                    }
                    // Setting inputID to 0 ends editing, so later keys go to the default handler
                    // and closing the screen does not re-apply this field.
                    this.inputID = 0;
                    this.enterAndSend();

                } else if (keyID == Keyboard.KEY_BACK) {
                    this.scrapNum = 0;
                } else if (Character.isLetter(eventChar) || Character.isDigit(eventChar)) { //文字と数字
                    // Subtracting 48 turns a digit character into its value; for example, '7'
                    // gives 7.
                    this.scrapNum = eventChar - 48;
                }

                // The edited field's label shows scrapNum after every key, Enter included.
                if (editID == this.biNumL) {
                    this.buttonNumL.field_146126_j = String.valueOf(this.scrapNum);
                } else {
                    this.buttonNumR.field_146126_j = String.valueOf(this.scrapNum);
                }
            } else {
                // Keys pressed while no field is being edited go to the container screen's default
                // handling.
                super.func_73869_a(eventChar, keyID);
            }
        }
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
