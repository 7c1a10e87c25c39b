/*
 * Draws in GL feedback mode under an orthographic projection and returns each polygon's
 * window-space corners. Both matrices are pushed and later popped, so the caller's matrices are
 * left unchanged.
 */
package lordelix;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Runs a draw in GL feedback mode, 1 unit a pixel of the 320x240 window, and returns its polygons' (x, y) corners. */
public class GLFeedback {
    public static List<float[][]> polygons(Runnable draw) {
        FloatBuffer buf = BufferUtils.createFloatBuffer(1 << 16);
        // The feedback buffer has to be set before GL_FEEDBACK mode is entered.
        GL11.glFeedbackBuffer(GL11.GL_2D, buf);
        GL11.glRenderMode(GL11.GL_FEEDBACK);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glOrtho(0, 320, 0, 240, -100, 100);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        draw.run();
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // Switching back to render mode returns the number of floats written into buf.
        int n = GL11.glRenderMode(GL11.GL_RENDER);
        List<float[][]> polygons = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if ((int) buf.get(i) != GL11.GL_POLYGON_TOKEN) continue;
            float[][] p = new float[(int) buf.get(i + 1)][];
            for (int k = 0; k < p.length; k++) p[k] = new float[]{buf.get(i + 2 + 2 * k), buf.get(i + 3 + 2 * k)};
            polygons.add(p);
            // This skips the vertex count and two floats for each corner, and the loop's i++ then
            // lands on the next token. For a triangle, i advances by 7 and then 1.
            i += 1 + 2 * p.length;
        }
        return polygons;
    }
}
