/*
 * Pairs the line feed and carriage return names with their char values.
 */
package lordelix.font.lwjgfont.packager;

public enum ControlCharacter {
	LineFeed('\n'), CarriageReturn('\r');

	private final char character;

	ControlCharacter(char character) {
		this.character = character;
	}

	public char getCharacter() {
		return character;
	}
}
