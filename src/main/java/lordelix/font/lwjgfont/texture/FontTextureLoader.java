/*
 * Keeps one FontTexture per resource location. The first request binds the image through the
 * game's texture manager and reads the bound GL texture's level-0 width and height to size it;
 * later requests reuse that entry without binding. Calls need a current GL context.
 */
package lordelix.font.lwjgfont.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Font atlas images, loaded by the game's texture manager; each is measured once.
 */
public class FontTextureLoader {
	private static final Map<ResourceLocation, FontTexture> textures = new HashMap<>();

	public static FontTexture loadTexture(ResourceLocation res) {
		return textures.computeIfAbsent(res, r -> {
			Minecraft.func_71410_x().func_110434_K().func_110577_a(r);
			return new FontTexture(r, GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH),
					GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT));
		});
	}
}
