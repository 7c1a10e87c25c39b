package lordelix.font.lwjgfont;

import java.util.HashMap;
import java.util.Map;

/**
 * A 30-pixel-high bitmap font whose atlas page 0 is the image named (&lt;name&gt;_0.png) and whose
 * glyphs are in &lt;name&gt;.fnt beside it. Fonts on the same image share one map.
 */
public abstract class abstractH30Font extends LWJGFont {
	private static final int HEIGHT = 30;
	private static final Map<String, FontMap> fontMaps = new HashMap<>();
	private final FontMap fontMap;

	public abstractH30Font(String imageFileName) {
		fontMap = fontMaps.computeIfAbsent(imageFileName.substring(0, imageFileName.lastIndexOf("_0.png")),
				name -> new FontMap(name, HEIGHT));
	}

	@Override
	protected FontMap getFontMap() {
		return fontMap;
	}

	/** A constant: LWJGFont reads it while it is built, before this class's fields are set. */
	@Override
	protected int getDefaultLineHeight() {
		return HEIGHT;
	}
}
