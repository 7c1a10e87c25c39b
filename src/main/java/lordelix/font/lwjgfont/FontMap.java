package lordelix.font.lwjgfont;

import lordelix.ForgeModelLoader.AdvancedModelLoader;
import lordelix.font.lwjgfont.packager.BuiltinCharacter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.util.ResourceLocation;

/**
 * The glyphs of a font, read from an AngelCode BMFont text descriptor &lt;name&gt;.fnt whose pages are
 * the images &lt;name&gt;_&lt;page&gt;.png, in the lordelix resource domain.
 */
public class FontMap {
	private static final Pattern KEY_VALUE = Pattern.compile("(\\w+)=(-?\\d+)");
	private final Map<Character, MappedCharacter> characters = new HashMap<>();
	private final String name;

	/**
	 * NotMatchedSign gets a box of its own (advance half the height) unless the descriptor has it.
	 */
	public FontMap(String name, int height) {
		this.name = name;
		characters.put(BuiltinCharacter.NotMatchedSign.getCharacter(),
				new MappedCharacter(0, height * 3 / 4, height * 3 / 4, height / 4, height / 2, 0, 0));
		int base = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				AdvancedModelLoader.openResource(new ResourceLocation("lordelix", name + ".fnt")), StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null; ) {
				Map<String, Integer> v = new HashMap<>();
				for (Matcher m = KEY_VALUE.matcher(line); m.find(); ) v.put(m.group(1), Integer.parseInt(m.group(2)));
				if (line.startsWith("common ")) {
					base = v.get("base");
				} else if (line.startsWith("char ")) {
					// The glyph's box starts xoffset right of the pen and yoffset below the line top,
					// which lies base above the baseline.
					int ascent = base - v.get("yoffset");
					characters.put((char) (int) v.get("id"), new MappedCharacter(v.get("x") - v.get("xoffset"),
							v.get("y") + ascent, ascent, v.get("height") - ascent, v.get("xadvance"), 0, v.get("page")));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** null when the font lacks the character. */
	public MappedCharacter getMappedCharacter(char c) {
		return characters.get(c);
	}

	public String getImageFile(int index) {
		return name + "_" + index + ".png";
	}
}
