/*
 * Checks autopilot panel controls and the Roboto font in the game's GL context, either by driving
 * an example screen through commands or by calling controls directly. Knob and toggle values come
 * back through callbacks that the tests collect in lists. Mode buttons are checked by the texture
 * left bound after drawing, and the font by the x positions of the glyph quads that GL feedback
 * captures.
 */
package lordelix.modcore.gui.custombutton;

import lordelix.GLFeedback;
import lordelix.font.lwjgfont.LWJGFont;
import lordelix.font.robotobold_h30_1_0.RobotoBoldH30FontWhite;
import lordelix.modsystem.navigation.autopilot.EnumEngageThrottleMode;
import lordelix.modsystem.navigation.autopilot.EnumPitchMode;
import lordelix.modsystem.navigation.autopilot.EnumRollMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Game;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.*;

/** The panel controls and the Roboto font in the game's GL context. */
class PanelControlsTest {
    @Test
    void exampleScreenShowsControlsAndItsKnobTurns() {
        Game g = Game.get();
        // The example screen starts at course 180, and its labels appear in the screen dump.
        g.run("open lordelix.examples.AutopilotPanelExample");
        String screen = g.run("screen");
        assertTrue(screen.contains("button 0 ") && screen.contains("button 1 ") && screen.contains("\"Course 180\"")
                && screen.contains("Roboto: CRS 180"), screen);
        // 240 is two notches of 120, cubed to 8, so 180 becomes 188. Then -120 is one notch,
        // giving -1, and the click left of the centre takes one more step: 188 - 1 - 1 = 186.
        g.run("wheel 60 80 240");   // two notches: CourseKnob cubes them
        assertTrue(g.run("screen").contains("\"Course 188\""));
        g.run("wheel 60 80 -120");
        g.run("mouse 50 80");        // left of the centre: one step back
        assertTrue(g.run("screen").contains("\"Course 186\""));
        // The click at (150, 70) must leave the VNAV button reading ON.
        g.run("mouse 150 70");
        assertTrue(g.run("screen").contains("\"VNAV ON\""));
        g.run("close");
    }

    @Test
    void simpleKnobSquaresWheelStepsAndSelectKnobClamps() {
        Game.get();
        Minecraft mc = Minecraft.func_71410_x();
        List<Integer> got = new ArrayList<>();
        SimpleKnob knob = new SimpleKnob(0, 50, 50, 40, got::add) {
            @Override
            public ResourceLocation getButtonTextures() {
                return new ResourceLocation("lordelix", "textures/gui/AP_Course_Knob.png");
            }
        };
        // SimpleKnob squares the notch count and keeps its sign: -360 is -3, giving -9, and 240 is
        // 2, giving 4. The call outside the knob adds nothing, and the -1 comes from the click at
        // x 45, left of the centre.
        knob.doWheel(50, 50, -360);
        knob.doWheel(55, 45, 240);
        knob.doWheel(80, 50, 120);   // outside the knob
        assertTrue(knob.func_146116_c(mc, 45, 50));
        assertEquals(List.of(-9, 4, -1), got);

        got.clear();
        // SelectKnob over three options from 0 clamps. -120 stays at 0, +120 gives 1, +480 stops
        // at 2, a further +120 keeps 2, and the left click steps back to 1. The callback fires
        // even when the value is unchanged.
        SelectKnob select = new SelectKnob(1, 50, 50, 40, new String[]{"A", "B", "C"}, 0, got::add);
        select.doWheel(50, 50, -120);
        select.doWheel(50, 50, 120);
        select.doWheel(50, 50, 480);
        select.doWheel(50, 50, 120);
        assertTrue(select.func_146116_c(mc, 45, 50));
        assertEquals(List.of(0, 1, 2, 2, 1), got);
        // Both one option and seven options are refused.
        assertThrows(IllegalArgumentException.class, () -> new SelectKnob(2, 0, 0, 40, new String[]{"A"}, 0, got::add));
        assertThrows(IllegalArgumentException.class, () -> new SelectKnob(2, 0, 0, 40, new String[7], 0, got::add));
    }

    @Test
    void modeButtonBindsTheSheetOfItsLightModeAndToggleTellsItsIndicator() {
        Game.get();
        Minecraft mc = Minecraft.func_71410_x();
        // sheets is indexed by ordinal, so it follows the enum's order. Each sheet is bound once
        // to learn its texture id, then the binding is cleared to 0, so only the button's draw can
        // bind it again.
        PitchModeButton button = new PitchModeButton(0, 10, 10, 58, EnumPitchMode.VS, EnumButtonLightMode.OFF);
        ResourceLocation[] sheets = {PitchModeButton.Companion.getBtSwitch_ON(), PitchModeButton.Companion.getBtSwitch_OFF(),
                PitchModeButton.Companion.getBtSwitch_StandBy()};
        for (EnumButtonLightMode mode : EnumButtonLightMode.values()) {
            mc.func_110434_K().func_110577_a(sheets[mode.ordinal()]);
            int expected = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
            assertNotEquals(0, expected);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            button.setLightMode(mode);
            button.func_191745_a(mc, 0, 0, 0);
            assertEquals(expected, GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), mode.name());
        }
        // the pitch and throttle standby lamps come from their own sheets, not the roll one
        new RollModeButton(0, 10, 10, 58, EnumRollMode.HDGSEL, EnumButtonLightMode.StandBy).func_191745_a(mc, 0, 0, 0);
        int rollSheet = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        button.func_191745_a(mc, 0, 0, 0);
        assertNotEquals(rollSheet, GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
        new ThrottleModeButton(0, 10, 10, 58, EnumEngageThrottleMode.N1, EnumButtonLightMode.StandBy).func_191745_a(mc, 0, 0, 0);
        assertNotEquals(rollSheet, GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));

        List<Integer> got = new ArrayList<>();
        // The first 0 is reported for the initial false; the two calls then report 1 and 0.
        ToggleButton toggle = new ToggleButton(3, 10.5, 20.25, 40.0, false, got::add);
        toggle.setSwitchUp(true);
        toggle.setSwitchUp(false);
        assertEquals(List.of(0, 1, 0), got);
    }

    @Test
    void robotoStringAdvancesByTheGlyphWidthsOfItsMap() {
        Game.get();
        LWJGFont font = new RobotoBoldH30FontWhite();
        Set<Float> left = new TreeSet<>();
        // Draws two lines and collects the rounded x of every glyph vertex; the set keeps each
        // distinct x once.
        for (float[][] polygon : GLFeedback.polygons(() -> {
            try {
                font.drawString("AB\nC", 10, 200, 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        })) {
            for (float[] v : polygon) left.add((float) Math.round(v[0]));
        }
        int a = font.stringWidth("A"), b = font.stringWidth("B"), c = font.stringWidth("C");
        assertTrue(a > 0);
        // Glyphs sit edge to edge. A spans 10 to 10 + a, and B ends at 10 + a + b. After the
        // newline C starts back at 10, so its right edge, 10 + c, is the only new x.
        assertEquals(new TreeSet<>(List.of(10f, 10f + a, 10f + a + b, 10f + c)), left);
    }
}
