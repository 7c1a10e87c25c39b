package lordelix.font.lwjgfont.packager;

/**
 * Glyphs every font map holds whatever its data: NotMatchedSign stands in for a character the font
 * lacks.
 */
public enum BuiltinCharacter {
	NotMatchedSign('\uFFFD');

	private final char character;

	BuiltinCharacter(char character) {
		this.character = character;
	}

	public char getCharacter() {
		return character;
	}
}
