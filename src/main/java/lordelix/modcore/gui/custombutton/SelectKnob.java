/*
 * Draws a round knob button that selects one of 2 to 6 string labels, and reports each change
 * through a Consumer callback. The static tables valuesAngle and angleOffsets are read at row
 * valuesLength - 2: one gives the knob's rotation for each index, the other gives where each label
 * sits around the knob. Drawing scales the 149-pixel texture to the button size, rotates it to the
 * current value, then places the labels. The mouse wheel and left or right clicks inside the
 * knob's circle step valIndex up or down, clamped to the range, and pass the new index to the
 * callback.
 */
package lordelix.modcore.gui.custombutton;

import lordelix.util.Consumer;
import lordelix.util.Vec2D;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class SelectKnob extends GuiButton implements IdoWheel  {
    /**
     * Pixel size of the square knob texture; scale maps it to the button size, e.g. size 298 gives
     * scale 2.0 and scale1 0.5.
     */
    private final static int     NormalSize = 149;
    /**
     * Half of NormalSize, used to shift the texture so its centre sits on the rotation origin.
     */
    private final static double  offset  = 74.5;
    /**
     * Rotation in degrees for each value index; row k serves k + 2 values, e.g. 3 values use row
     * 1, {-45, 0, 45}. Positive angles turn clockwise on screen, because screen y grows downward.
     */
    private final static int[][] valuesAngle = {
            {-45,45},
            {-45,0,45},
            {-45,0,45,90},
            {-60,-30,0,30,60},
            {-135,-90,-45,0,45,90,}
    };
    /**
     * Label positions in texture units, with y pointing up; filled by the static block, with the
     * same row and column shape as valuesAngle.
     */
    private static Vec2D[][] angleOffsets;

    protected static final ResourceLocation buttonTextures = new ResourceLocation(
            "lordelix",
            "textures/gui/selectknob.png");


    private final int    size;
    private final double scale;
    private final double scale1;
    private       int    valIndex;
    private final int    valuesLength;
    private final String[] values;
    private final Consumer onValueChange;

    public SelectKnob(
            int id, int xPos, int yPos, int size, String[] values,
            int valIndex,
            Consumer onValueChange
    )
    {
        super(id, xPos, yPos, size, size, "");
        this.size = size;
        this.scale = size / (double)NormalSize;
        this.scale1 = 1 / this.scale;

        this.values = values;
        this.valuesLength = values.length;
        // Keeps valuesLength - 2 within the five table rows, 0 to 4.
        if (2 > this.valuesLength || 6 < this.valuesLength) throw new IllegalArgumentException("SelectKnob values length is Out of Range");

        this.valIndex = valIndex;
        this.onValueChange = onValueChange;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        GL11.glPushMatrix();
        FontRenderer fontrenderer = mc.field_71466_p;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Hover uses a square of half-width size around (field_146128_h, field_146129_i), the
        // point the knob is centred on.
        this.field_146123_n = mouseX >= this.field_146128_h - this.size &&
                mouseY >= this.field_146129_i - this.size &&
                mouseX < this.field_146128_h + this.size &&
                mouseY < this.field_146129_i + this.size;

        // Blending lets the texture's transparent parts show through.
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // From here on, drawing happens in 149-unit texture space, centred on the button position.
        GL11.glTranslated(this.field_146128_h, this.field_146129_i, 0);
        GL11.glScaled(scale, scale, scale);
        // ↑ UI image scale 149px → size

        mc.func_110434_K().func_110577_a(buttonTextures);
        // Rotates the texture so its top points at the current value's label, e.g. index 2 of 3
        // turns it 45 degrees.
        int KnobAngle = getKnobValueAngle(this.valIndex);
        GL11.glRotated(KnobAngle, 0,0,1);
        // ↓ UI image scale 1:1
        GL11.glTranslated(-offset, -offset, 0);
        this.func_73729_b(0, 0, 0, 0, NormalSize, NormalSize);
        GL11.glTranslated(offset, offset, 0);
        // ↑ UI image scale 1:1
        GL11.glRotated(-KnobAngle, 0,0,1); // unrotate



        // string
        for (int i = 0; i < this.valuesLength; i++) {
            // Labels left of centre are right-aligned and labels right of centre are left-aligned,
            // so text grows away from the knob; labels at x = 0 are centred.
            Vec2D offsetXY = getKnobValueOffset(i);
            int stringWidthOffset = 0; // left align
            if (0 > offsetXY.x) stringWidthOffset = fontrenderer.func_78256_a(values[i]); // right align
            else if (0 == offsetXY.x) stringWidthOffset = fontrenderer.func_78256_a(values[i]) / 2; // center align
            int stringHeightOffset = 0; // Upper alignment
            // Labels above centre are lifted a full font height so their bottom edge meets the
            // point; labels at y = 0 are centred vertically.
            if (0  < offsetXY.y) stringHeightOffset = fontrenderer.field_78288_b;
            else if (0 == offsetXY.y) stringHeightOffset = fontrenderer.field_78288_b / 2;

            // The table's y is negated because screen y points down.
            GL11.glTranslated(offsetXY.x, -offsetXY.y, 0); // displacement
            // Cancels the knob scale so text keeps its normal font size while its position still
            // scales with the knob.
            GL11.glScaled(scale1, scale1, scale1);
            // Colour -1 has every bit set: opaque white.
            fontrenderer.func_78276_b(
                    this.values[i],
                    -stringWidthOffset,
                    -stringHeightOffset,
                    -1
            );
            // ↓ restore
            GL11.glScaled(scale, scale, scale);
            GL11.glTranslated(-offsetXY.x, offsetXY.y, 0); // return the displacement
        }
        GL11.glScaled(scale1, scale1, scale1);
        GL11.glPopMatrix();
        this.func_146119_b(mc, mouseX, mouseY);
    }

    private Vec2D getKnobValueOffset(int value) {
        // E.g. 4 values read row 2, where index 3 is (NSr, 0), straight right.
        return angleOffsets[this.valuesLength - 2][value];
    }

    private int getKnobValueAngle(int value) {
        return valuesAngle[this.valuesLength - 2][value];
    }

    @Override
    public void doWheel(int mouseX, int mouseY, int dWeel) {
        // Wheel input is ignored unless field_146124_l is set.
        if (this.field_146124_l) {
            double dx = this.field_146128_h - mouseX;
            double dy = this.field_146129_i - mouseY;
            double dxy2 = dx * dx + dy * dy;
            // Squared radius of size/2, compared against the squared distance so no square root is
            // needed, e.g. size 40 gives 400, a radius of 20.
            double range = this.size * this.size * 0.25;

            // Any wheel delta becomes a single step, e.g. 120 becomes 1.
            if (0 > dWeel) {
                dWeel = -1;
            } else if (0 < dWeel) {
                dWeel = 1;
            }

            // The callback fires even when clamping leaves the index unchanged, e.g. scrolling up
            // at the last value.
            if (0 != dWeel && dxy2 < range) {
                this.addValIndex(dWeel);
                this.onValueChange.accept(this.valIndex);
            }
        }
    }

    /**
     * Clamps rather than wraps: with 3 values, index 2 + 1 stays 2.
     */
    private void addValIndex(int i) {
        this.valIndex += i;
        if (0 > this.valIndex) {
            this.valIndex = 0;
        } else if (this.valuesLength <= this.valIndex) {
            this.valIndex = this.valuesLength - 1;
        }
    }

    /**
     * Same clamp as addValIndex, but the callback is not called.
     */
    public void setValIndex(int i) {
        this.valIndex = i;
        if (0 > this.valIndex) {
            this.valIndex = 0;
        } else if (this.valuesLength <= this.valIndex) {
            this.valIndex = this.valuesLength - 1;
        }
    }

    public int getValIndex() {
        return this.valIndex;
    }

    // Clicking the left half of the knob steps down, the right half steps up
    @Override
    public boolean func_146116_c(net.minecraft.client.Minecraft mc, int mouseX, int mouseY) {
        // A positive dx means the mouse is left of centre.
        double dx = this.field_146128_h - mouseX;
        double dy = this.field_146129_i - mouseY;
        // Clicks count only within radius size/2, which is smaller than the square used for hover.
        boolean ret = this.field_146124_l && this.field_146125_m &&
                dx*dx + dy*dy < this.size*this.size*0.25;

        if (ret) {
            // dx of exactly 0 steps up.
            if (0 < dx) {
                this.addValIndex(-1);
            } else {
                this.addValIndex(1);
            }
            this.onValueChange.accept(this.valIndex);
        }
        return ret;
    }

    static {
        // Labels sit on a circle of radius NSr in texture units. NSR2 is NSr·cos 45° and NSR3 is
        // NSr·cos 30°, so each entry equals (NSr·sin a, NSr·cos a) for the matching valuesAngle
        // angle, e.g. -60 gives (-NSR3, NS_4).
        double NSr = 76.3625;
        double NS_4 = NSr / 2;
        double NSR2 = NS_4 * Math.sqrt(2);
        double NSR3 = NS_4 * Math.sqrt(3);
        angleOffsets = new Vec2D[][]{
                {
                        new Vec2D(-NSR2, NSR2),
                        new Vec2D(NSR2, NSR2)
                },
                {
                        new Vec2D(-NSR2, NSR2),
                        new Vec2D(0, NSr),
                        new Vec2D(NSR2, NSR2)
                },
                {
                        new Vec2D(-NSR2, NSR2),
                        new Vec2D(0, NSr),
                        new Vec2D(NSR2, NSR2),
                        new Vec2D(NSr, 0)
                },
                {
                    new Vec2D(-NSR3, NS_4),
                    new Vec2D(-NS_4, NSR3),
                    new Vec2D(0, NSr),
                    new Vec2D(NS_4, NSR3),
                    new Vec2D(NSR3, NS_4)
                },
                {
                    new Vec2D(-NSR2, -NSR2),
                    new Vec2D(-NSr, 0),
                    new Vec2D(-NSR2, NSR2),
                    new Vec2D(0, NSr),
                    new Vec2D(NSR2, NSR2),
                    new Vec2D(NSr, 0)
                },
        };
    }
}
