package lordelix.font.lwjgfont.texture;

import lordelix.ForgeModelLoader.AdvancedModelLoader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Loads font atlas images from the classpath into GL textures, once per image.
 */
public class FontTextureLoader {
	private static final Map<String, FontTexture> textures = new HashMap<>();

	public static FontTexture loadTexture(ResourceLocation res) throws IOException {
		String key = res.toString();
		FontTexture texture = textures.get(key);
		if (texture == null) {
			BufferedImage image;
			try (InputStream in = AdvancedModelLoader.openResource(res)) {
				image = ImageIO.read(in);
			}
			int width = image.getWidth(), height = image.getHeight();
			ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
			for (int argb : image.getRGB(0, 0, width, height, null, 0, width)) {
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
			}
			pixels.flip();
			int id = GL11.glGenTextures();
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
			texture = new FontTexture(id, width, height);
			textures.put(key, texture);
		}
		return texture;
	}
}
