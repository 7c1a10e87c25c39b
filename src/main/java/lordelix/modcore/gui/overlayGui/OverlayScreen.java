package lordelix.modcore.gui.overlayGui;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;

/**
 * A screen drawn on the HUD while the player keeps control of the game. OverlayGuiSystemCli sizes it, draws it,
 * ticks it and hands it the keyboard events; it closes when its container no longer applies.
 */
public abstract class OverlayScreen extends Gui implements OverlayScreenCommon {
    protected Minecraft mc;
    protected FontRenderer fontRenderer;
    protected int width;
    protected int height;
    protected boolean allowUserInput;
    public final OverlayContainer overlayContainer;
    // The keyboard event last handed to keyTyped: the system also calls handleKeyboardInput every tick.
    private long lastEventNanos;

    public OverlayScreen() {
        this.overlayContainer = new OverlayContainer();
    }

    // Closes itself once the player no longer rides riddenEntity.
    public OverlayScreen(EntityPlayer player, Entity riddenEntity) {
        this.overlayContainer = new OverlayContainer.OverlayContainerRaidEntity(player, riddenEntity);
    }

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRenderer = mc.field_71466_p;
        this.width = width;
        this.height = height;
        this.lastEventNanos = Keyboard.getEventNanoseconds();
        this.initGui();
    }

    public void initGui() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    // Presses and releases both reach keyTyped, each event once.
    public void handleKeyboardInput() throws IOException {
        if (Keyboard.getEventNanoseconds() != this.lastEventNanos) {
            this.lastEventNanos = Keyboard.getEventNanoseconds();
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException {
    }

    public void updateScreen() {
    }

    public void closeGui() {
        this.onGuiClosed();
    }

    public void onGuiClosed() {
    }

    public boolean doesGuiPauseGame() {
        return false;
    }

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        this.func_73733_a(left, top, right, bottom, startColor, endColor);
    }

    protected int drawString(FontRenderer fontRenderer, String text, int x, int y, int color, boolean dropShadow) {
        return fontRenderer.func_175065_a(text, x, y, color, dropShadow);
    }

    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean getAllowUserInput() {
        return this.allowUserInput;
    }

    public void setAllowUserInput(boolean allowUserInput) {
        this.allowUserInput = allowUserInput;
    }
}
