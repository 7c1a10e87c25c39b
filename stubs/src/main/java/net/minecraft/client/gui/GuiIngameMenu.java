// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
    @Override
    public void func_73866_w_() {
        this.field_146292_n.add(new GuiButton(4, this.field_146294_l / 2 - 100, this.field_146295_m / 4 + 24, 200, 20, "Back to Game"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 4) {
            this.field_146297_k.func_147108_a(null);
        }
    }
}
