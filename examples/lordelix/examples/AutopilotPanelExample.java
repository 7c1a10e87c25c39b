package lordelix.examples;

import lordelix.font.lwjgfont.LWJGFont;
import lordelix.font.robotobold_h30_1_0.RobotoBoldH30FontYellow;
import lordelix.modcore.gui.custombutton.CourseKnob;
import lordelix.modcore.gui.custombutton.EnumButtonLightMode;
import lordelix.modcore.gui.custombutton.IdoWheel;
import lordelix.modcore.gui.custombutton.PitchModeButton;
import lordelix.modsystem.navigation.autopilot.EnumPitchMode;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The panel controls and the bitmap font on one screen: a course knob (wheel or click left/right of
 * its centre at 60,80), a VNAV mode button whose lamp a click cycles OFF, ON, StandBy, and the
 * course in the yellow Roboto font.
 */
public class AutopilotPanelExample extends GuiScreen {
    private final LWJGFont roboto = new RobotoBoldH30FontYellow();
    private int course = 180;
    private PitchModeButton vnav;

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new CourseKnob(0, 60, 80, 40, step -> course = Math.floorMod(course + step - 1, 360) + 1));
        vnav = new PitchModeButton(1, 120, 50, 58, EnumPitchMode.VNAV, EnumButtonLightMode.OFF);
        field_146292_n.add(vnav);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button == vnav) {
            EnumButtonLightMode mode = vnav.getLightMode();
            vnav.setLightMode(mode == EnumButtonLightMode.OFF ? EnumButtonLightMode.ON
                    : mode == EnumButtonLightMode.ON ? EnumButtonLightMode.StandBy : EnumButtonLightMode.OFF);
        }
    }

    /** The game's screen leaves the wheel to its subclasses: turned knobs get it here. */
    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
            int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
            for (GuiButton button : field_146292_n) {
                if (button instanceof IdoWheel) ((IdoWheel) button).doWheel(x, y, dWheel);
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        String text = String.format("CRS %03d", course);
        field_146289_q.func_78276_b(String.format("Course %03d", course), 30, 20, 0xFFFFFF);
        field_146289_q.func_78276_b("VNAV " + vnav.getLightMode(), 120, 110, 0xFFFFFF);
        field_146289_q.func_78276_b("Roboto: " + text + " (" + roboto.stringWidth(text) + " px)", 30, 190, 0xFFFFFF);
        // The font draws with Y up: flip it for the screen, baseline at y 180.
        GL11.glPushMatrix();
        GL11.glTranslatef(30, 180, 0);
        GL11.glScalef(1, -1, 1);
        try {
            roboto.drawString(text, 0, 0, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        GL11.glPopMatrix();
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
