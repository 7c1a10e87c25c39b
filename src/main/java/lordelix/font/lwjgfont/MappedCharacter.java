package lordelix.font.lwjgfont;

/**
 * One glyph: (srcX, srcY) is the pen position on the baseline in the atlas image (pixels, Y down),
 * ascent and descent reach above and below it, advance moves the pen.
 */
public class MappedCharacter {
	private final int srcX, srcY, ascent, descent, advance, padding, imageIndex;

	public MappedCharacter(int srcX, int srcY, int ascent, int descent, int advance, int padding, int imageIndex) {
		this.srcX = srcX;
		this.srcY = srcY;
		this.ascent = ascent;
		this.descent = descent;
		this.advance = advance;
		this.padding = padding;
		this.imageIndex = imageIndex;
	}

	public int getSrcX() {
		return srcX;
	}

	public int getSrcY() {
		return srcY;
	}

	public int getAscent() {
		return ascent;
	}

	public int getDescent() {
		return descent;
	}

	public int getAdvance() {
		return advance;
	}

	public int getPadding() {
		return padding;
	}

	public int getImageIndex() {
		return imageIndex;
	}
}
