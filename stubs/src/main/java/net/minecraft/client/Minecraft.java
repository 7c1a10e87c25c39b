// Stand-in for the host API (Minecraft 1.12.2 / Forge): not the real game.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The client: one LWJGL Display (320x240) and Keyboard for the JVM. The game program drives it with
 * runFrame, pressKey, clickMouse and wheel, and prints describeScreen.
 */
public class Minecraft {
    private static Minecraft instance;

    /** player, world (set by the game at start) */
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** renderEngine, fontRenderer, gameSettings, mouseHelper */
    public TextureManager field_71446_o = new TextureManager();
    public FontRenderer field_71466_p = new FontRenderer();
    public GameSettings field_71474_y = new GameSettings();
    public MouseHelper field_71417_B = new MouseHelper();
    /** displayWidth, displayHeight */
    public int field_71443_c = 320;
    public int field_71440_d = 240;

    private int mouseX;
    private int mouseY;
    /** Keys held down by the player; LWJGL's poll clears them, so they are set again after each poll. */
    private final Set<Integer> keysDown = new TreeSet<>();

    /** getMinecraft: the first call opens the Display and creates the Keyboard. */
    public static Minecraft func_71410_x() {
        if (instance == null) {
            try {
                oneScreen();
                Display.setDisplayMode(new DisplayMode(320, 240));
                Display.setTitle("Minecraft 1.12.2 (stand-in)");
                Display.create();
                Keyboard.create();
            } catch (LWJGLException e) {
                throw new IllegalStateException("cannot open the display (run under xvfb-run, -Djava.library.path=/usr/lib/jni)", e);
            }
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * LWJGL 2 on Linux lists the screens by running the program xrandr (package x11-xserver-utils),
     * which the Xvfb display does not need: it is told of one 320x240 screen instead.
     */
    private static void oneScreen() {
        try {
            Class<?> screen = Class.forName("org.lwjgl.opengl.XRandR$Screen");
            Constructor<?> c = screen.getDeclaredConstructor(String.class, int.class, int.class, int.class, int.class, int.class);
            c.setAccessible(true);
            Object[] screens = (Object[]) Array.newInstance(screen, 1);
            screens[0] = c.newInstance("default", 320, 240, 60, 0, 0);
            Map<String, Object[]> byName = new HashMap<>();
            byName.put("default", screens);
            setField(Class.forName("org.lwjgl.opengl.XRandR"), "screens", byName);
            setField(Class.forName("org.lwjgl.opengl.XRandR"), "current", screens);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** displayGuiScreen: closes the open screen, then sizes and initialises the new one (null closes). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /**
     * One frame: the TESRs of the client world's tiles (relative to the player), the overlay
     * (RenderGameOverlayEvent.Post ALL), the open screen; then Display.update.
     */
    public void runFrame(float partialTicks) {
        field_71466_p.drawn.clear();
        field_71466_p.kind = "text";
        GL11.glViewport(0, 0, field_71443_c, field_71440_d);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        if (field_71441_e != null && field_71439_g != null) {
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glFrustum(-0.05, 0.05, -0.0375, 0.0375, 0.05, 512.0);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glRotatef(field_71439_g.field_70125_A, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(field_71439_g.field_70177_z + 180.0F, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.62F, 0.0F);
            double px = field_71439_g.field_70165_t, py = field_71439_g.field_70163_u, pz = field_71439_g.field_70161_v;
            for (TileEntity te : new ArrayList<>(field_71441_e.field_147482_g)) {
                TileEntitySpecialRenderer<TileEntity> r = rendererOf(te.getClass());
                if (r == null) continue;
                BlockPos p = te.func_174877_v();
                double dx = p.func_177958_n() + 0.5 - px, dy = p.func_177956_o() + 0.5 - py, dz = p.func_177952_p() + 0.5 - pz;
                if (dx * dx + dy * dy + dz * dz < te.func_145833_n()) {
                    GL11.glPushMatrix();
                    r.func_192841_a(te, p.func_177958_n() - px, p.func_177956_o() - py, p.func_177952_p() - pz, partialTicks, -1, 1.0F);
                    GL11.glPopMatrix();
                }
            }
        }
        ScaledResolution res = new ScaledResolution(this);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0, res.func_78326_a(), res.func_78328_b(), 0.0, 1000.0, 3000.0);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
        field_71466_p.kind = "overlay";
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(partialTicks, res), RenderGameOverlayEvent.ElementType.ALL));
        field_71466_p.kind = "text";
        if (field_71462_r != null) {
            field_71462_r.func_73863_a(mouseX * res.func_78326_a() / field_71443_c, mouseY * res.func_78328_b() / field_71440_d, partialTicks);
        }
        Display.update();
        applyKeysDown();
    }

    @SuppressWarnings("unchecked")
    private static TileEntitySpecialRenderer<TileEntity> rendererOf(Class<?> c) {
        for (; c != null; c = c.getSuperclass()) {
            TileEntitySpecialRenderer<?> r = ClientRegistry.renderers.get(c);
            if (r != null) return (TileEntitySpecialRenderer<TileEntity>) r;
        }
        return null;
    }

    /** What the "screen" action prints: a fresh frame's screen class, buttons and drawn strings. */
    public String describeScreen() {
        runFrame(0.0F);
        StringBuilder sb = new StringBuilder("screen " + (field_71462_r == null ? "none" : field_71462_r.getClass().getName()) + "\n");
        if (field_71462_r != null) {
            for (GuiButton b : field_71462_r.field_146292_n) {
                sb.append("button ").append(b.field_146127_k).append(" \"").append(b.field_146126_j).append("\" ")
                        .append(b.field_146128_h).append(' ').append(b.field_146129_i).append(' ')
                        .append(b.field_146120_f).append(' ').append(b.field_146121_g).append('\n');
            }
        }
        for (String s : field_71466_p.drawn) sb.append(s).append('\n');
        return sb.toString();
    }

    /**
     * A key event as the game reads it: LWJGL's Keyboard.isKeyDown(code) follows down/up from now on,
     * the event (code, c, down) is queued in LWJGL's Keyboard and read with Keyboard.next(); the open
     * screen handles it (handleKeyboardInput), then InputEvent.KeyInputEvent is posted.
     */
    public void pressKey(int code, char c, boolean down) {
        if (down) keysDown.add(code);
        else keysDown.remove(code);
        applyKeysDown();
        ByteBuffer read = (ByteBuffer) keyboardField("readBuffer");
        read.compact();
        read.putInt(code).put((byte) (down ? 1 : 0)).putInt(c).putLong(System.nanoTime()).put((byte) 0);
        read.flip();
        while (Keyboard.next()) {
            try {
                if (field_71462_r != null) field_71462_r.func_146282_l();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }

    /** A left click at (x, y) of the screen: LWJGL's mouse event, the open screen's handleMouseInput, then InputEvent.MouseInputEvent. */
    public void clickMouse(int x, int y) {
        mouseEvent(x, y, 0, true, 0);
    }

    /** A turn of the mouse wheel by d (120 a notch) at (x, y): the same path, with LWJGL's Mouse.getEventDWheel() = d. */
    public void wheel(int x, int y, int d) {
        mouseEvent(x, y, -1, false, d);
    }

    private void mouseEvent(int x, int y, int button, boolean state, int dWheel) {
        ScaledResolution res = new ScaledResolution(this);
        mouseX = x * field_71443_c / res.func_78326_a();
        mouseY = y * field_71440_d / res.func_78328_b();
        setField(Mouse.class, "event_x", mouseX);
        setField(Mouse.class, "event_y", field_71440_d - 1 - mouseY);
        setField(Mouse.class, "x", mouseX);
        setField(Mouse.class, "y", field_71440_d - 1 - mouseY);
        setField(Mouse.class, "eventButton", button);
        setField(Mouse.class, "eventState", state);
        setField(Mouse.class, "event_dwheel", dWheel);
        setField(Mouse.class, "dwheel", dWheel);
        try {
            if (field_71462_r != null) field_71462_r.func_146274_d();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseInputEvent());
    }

    /** Sets LWJGL's key-down buffer to the held keys (after Keyboard.poll refilled it from the X display). */
    private void applyKeysDown() {
        ByteBuffer buf = (ByteBuffer) keyboardField("keyDownBuffer");
        for (int i = 0; i < Keyboard.KEYBOARD_SIZE; i++) buf.put(i, (byte) (keysDown.contains(i) ? 1 : 0));
    }

    private static Object keyboardField(String name) {
        try {
            Field f = Keyboard.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
