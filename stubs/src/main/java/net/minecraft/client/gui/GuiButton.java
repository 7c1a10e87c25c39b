// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    /** id */
    public int field_146127_k;
    /** x, y */
    public int field_146128_h;
    public int field_146129_i;
    /** width, height (protected in the game; public here so that the game can print them) */
    public int field_146120_f;
    public int field_146121_g;
    /** displayString */
    public String field_146126_j;
    /** enabled */
    public boolean field_146124_l = true;
    /** visible */
    public boolean field_146125_m = true;
    /** hovered */
    protected boolean field_146123_n;

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.field_146127_k = buttonId;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = widthIn;
        this.field_146121_g = heightIn;
        this.field_146126_j = buttonText;
    }

    /** drawButton: a plain rectangle and the centred label. */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (this.field_146125_m) {
            this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
                    && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
            int c = !this.field_146124_l ? 0xFF303030 : this.field_146123_n ? 0xFF8080A0 : 0xFF606060;
            this.func_73733_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, c, c);
            this.func_146119_b(mc, mouseX, mouseY);
            FontRenderer fr = mc.field_71466_p;
            fr.func_175065_a(this.field_146126_j, this.field_146128_h + this.field_146120_f / 2 - fr.func_78256_a(this.field_146126_j) / 2,
                    this.field_146129_i + (this.field_146121_g - 8) / 2, this.field_146124_l ? 0xE0E0E0 : 0xA0A0A0, true);
        }
    }

    /** mouseDragged */
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    /** mousePressed: true when enabled, visible and under the point. */
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return this.field_146124_l && this.field_146125_m && mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
                && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
    }
}
