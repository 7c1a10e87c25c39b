package lordelix.font.lwjgfont.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * A font atlas image of width x height pixels; draw maps a pixel rectangle of it onto a quad.
 */
public class FontTexture {
	private final ResourceLocation image;
	private final int width, height;
	private float red = 1, green = 1, blue = 1, alpha = 1;

	FontTexture(ResourceLocation image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
	}

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * (x1, y1)-(x2, y2) on screen, src in atlas pixels. bright, unless -1, is the lightmap
	 * coordinate packed as block light + sky light * 65536, as the game's world rendering uses.
	 */
	public void draw(float x1, float y1, float x2, float y2, float z,
					 float srcX1, float srcY1, float srcX2, float srcY2, int bright) {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		Minecraft.func_71410_x().func_110434_K().func_110577_a(image);
		if (bright != -1) GL13.glMultiTexCoord2f(GL13.GL_TEXTURE1, bright % 65536, bright / 65536);
		GL11.glColor4f(red, green, blue, alpha);
		float u1 = srcX1 / width, v1 = srcY1 / height, u2 = srcX2 / width, v2 = srcY2 / height;
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(u1, v1);
		GL11.glVertex3f(x1, y1, z);
		GL11.glTexCoord2f(u1, v2);
		GL11.glVertex3f(x1, y2, z);
		GL11.glTexCoord2f(u2, v2);
		GL11.glVertex3f(x2, y2, z);
		GL11.glTexCoord2f(u2, v1);
		GL11.glVertex3f(x2, y1, z);
		GL11.glEnd();
	}
}
