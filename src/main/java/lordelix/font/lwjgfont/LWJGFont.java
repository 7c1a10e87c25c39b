/*
 * Draws text from bitmap glyph sheets with OpenGL, and subclasses supply the glyph map and the
 * default line height. drawString moves a DrawPoint cursor right by each glyph's advance and down
 * one line height on each line feed. drawParagraph splits text into lines that fit a width, places
 * each one with an ALIGN rule and passes it to drawString. Color, alpha and line height are
 * instance state read at draw time, so the setters only affect later draws.
 */
package lordelix.font.lwjgfont;

import lordelix.font.lwjgfont.packager.BuiltinCharacter;
import lordelix.font.lwjgfont.packager.ControlCharacter;
import lordelix.font.lwjgfont.packager.LwjgFontUtil;
import lordelix.font.lwjgfont.texture.FontTexture;
import lordelix.font.lwjgfont.texture.FontTextureLoader;

import java.io.IOException;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public abstract class LWJGFont {
	
	private float red 	= 1.0F;
	private float green = 1.0F;
	private float blue 	= 1.0F;
	private float alpha = 1.0F;
	/**
	 * This initializer runs while this class is being constructed, before any subclass constructor
	 * body, so the subclass's getDefaultLineHeight override is called at that point.
	 */
	private int   lineHeight  = this.getDefaultLineHeight();

	/**
	 * Each constant moves a line's start X within the paragraph: with a width of 100 and a line of
	 * 60, RIGHT starts 40 to the right, CENTER starts 20 to the right and LEGT keeps the original
	 * X.
	 */
	public enum ALIGN{	
	    LEGT{
			@Override
			protected DrawPoint calcDrawPoint(float paragraphWidth,
					float lineWidth, DrawPoint originalDrawPoint) {
				return new DrawPoint(
						originalDrawPoint.dstX,
						originalDrawPoint.dstY,
						originalDrawPoint.dstZ);
			}
		},
	    RIGHT{
			@Override
			protected DrawPoint calcDrawPoint(float paragraphWidth,
					float lineWidth, DrawPoint originalDrawPoint) {
				return new DrawPoint(
						originalDrawPoint.dstX + (paragraphWidth - lineWidth),
						originalDrawPoint.dstY,
						originalDrawPoint.dstZ);
			}
		},
		CENTER{
			@Override
			protected DrawPoint calcDrawPoint(float paragraphWidth,
					float lineWidth, DrawPoint originalDrawPoint) {
				return new DrawPoint(
						originalDrawPoint.dstX + ((paragraphWidth - lineWidth) / 2),
						originalDrawPoint.dstY,
						originalDrawPoint.dstZ);
			}
	    };
	    // ヘルパーメソッド
	    protected abstract DrawPoint calcDrawPoint(float paragraphWidth, float lineWidth, DrawPoint originalDrawPoint);
	}


	public final void drawString(String string, float dstX, float dstY, float dstZ) throws IOException {
		this.drawString(string, dstX, dstY, dstZ, -1);
	}

	public final void drawString(String string, float dstX, float dstY, float dstZ, int bright) throws IOException {

		GL11.glPushMatrix();
		DrawPoint drawPoint = new DrawPoint(dstX, dstY, dstZ);
		if (!LwjgFontUtil.isEmpty(string)) {
			for (int i = 0; i < string.length(); i++) {
				char chara = string.charAt(i);

				// 制御文字 ================
				if (chara == ControlCharacter.LineFeed
						.getCharacter()) {	// 改行の場合
					// A line feed returns the cursor to the starting X and lowers Y, because Y
					// grows upward here; with a line height of 30, the second line starts at dstY
					// - 30.
					drawPoint.dstX = dstX;
					drawPoint.dstY -= this.getLineHeight();
					continue;
				} else if (chara == ControlCharacter.CarriageReturn
						.getCharacter()) { // Skip if a carriage return character
					continue;
				}

				// A character missing from the font map is drawn with the NotMatchedSign glyph
				// instead.
				MappedCharacter mappedChar = this.retreiveCharacter(chara);
				drawCharacter(drawPoint, mappedChar, bright);
			}
		}

		// Resets the current GL color to opaque white before the matrix is popped, so drawing
		// after this call is not left tinted.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}

	private MappedCharacter retreiveCharacter(char chara) {
			MappedCharacter mappedChar = getMappedCharacter(chara);
			// Mapped character is substituted when there is no corresponding character
			if (mappedChar == null) {
				mappedChar = this
						.getMappedCharacter(BuiltinCharacter.NotMatchedSign.getCharacter());
			}

		return mappedChar;
	}

	private MappedCharacter drawCharacter(
			DrawPoint drawPoint, MappedCharacter mappedChar, int bright)
			throws IOException {
		// The quad spans the advance across, and from ascent above to descent below the baseline,
		// widened by padding on every side; dstX 10, advance 8 and padding 2 give x 8 and x2 20.
		float x = drawPoint.dstX - mappedChar.getPadding();
		float y = drawPoint.dstY + mappedChar.getAscent() + mappedChar.getPadding();
		float x2 = drawPoint.dstX + mappedChar.getAdvance() + mappedChar.getPadding();
		float y2 = drawPoint.dstY - mappedChar.getDescent() - mappedChar.getPadding();

		// The source rectangle in the glyph sheet uses the same extents, but its Y runs downward,
		// so the ascent is subtracted to get the top edge.
		float srcX = mappedChar.getSrcX() - mappedChar.getPadding();
		float srcY = mappedChar.getSrcY() - mappedChar.getAscent() - mappedChar.getPadding();
		float srcX2 = mappedChar.getSrcX() + mappedChar.getAdvance() + mappedChar.getPadding();
		float srcY2 = mappedChar.getSrcY() + mappedChar.getDescent() + mappedChar.getPadding();
		String imagePath = this.getImagePath(mappedChar.getImageIndex());

		// The glyph sheet is looked up as a resource in the lordelix domain, at the path the font
		// map gives for the glyph's image index.
		ResourceLocation res = new ResourceLocation("lordelix", imagePath);

		FontTexture fontTexture = FontTextureLoader.loadTexture(res);
        fontTexture.setColor(red, green, blue);
        fontTexture.setAlpha(alpha);
		fontTexture.draw(x, y, x2, y2, drawPoint.dstZ, srcX, srcY, srcX2, srcY2, bright);
		drawPoint.dstX += mappedChar.getAdvance();

		return mappedChar;
	}

	public final void drawParagraph(String string, float dstX, float dstY, float dstZ, float paragraphWidth) throws IOException {
		drawParagraph(string, dstX, dstY, dstZ, paragraphWidth, LWJGFont.ALIGN.LEGT);
	}

	/**
	 * Joins the array into one text, putting a line feed before each non-empty entry while empty
	 * entries add nothing, then lays it out with the single-string overload.
	 */
	public final void drawParagraph(String[] strings, float dstX, float dstY, float dstZ, float paragraphWidth, LWJGFont.ALIGN align) throws IOException {
		
		if(LwjgFontUtil.isEmpty(strings)) return;
		
		String buff = "";
		for(String s : strings){
			if(!LwjgFontUtil.isEmpty(s)) {
				buff = buff + "\n";
			}
			buff = buff + s;
		}
		
		drawParagraph(buff, dstX, dstY, dstZ, paragraphWidth, align);
	}

	/**
	 * Builds each line in a buffer while adding up advances, and draws the line when a line feed
	 * arrives or the next glyph would pass paragraphWidth, so breaks fall between characters
	 * rather than words.
	 */
	public final void drawParagraph(String string, float dstX, float dstY, float dstZ, float paragraphWidth,LWJGFont.ALIGN align) throws IOException {
		DrawPoint drawPoint = new DrawPoint(dstX, dstY, dstZ);
		String lineBuffer = "";
		float lineWidth = 0;
		if (!LwjgFontUtil.isEmpty(string)) {
			for (int i = 0; i < string.length(); i++) {
				char chara = string.charAt(i);

				// 制御文字 ================
				if (chara == ControlCharacter.LineFeed
						.getCharacter()) {	// 改行の場合
					// A finished line is aligned by its own measured width; then the cursor Y
					// drops one line height, and its X stays at dstX for the next line.
					DrawPoint tmpDrawPoint = align.calcDrawPoint(
							paragraphWidth, lineWidth, drawPoint); 					// 位置合わせ
					this.drawString(lineBuffer, tmpDrawPoint.dstX,
							tmpDrawPoint.dstY, tmpDrawPoint.dstZ);						// 文字列表示
					lineBuffer = "";lineWidth = 0;

					drawPoint.dstY -= this.getLineHeight();
					continue;
				} else if (chara == ControlCharacter.CarriageReturn
						.getCharacter()) { // Skip if a carriage return character
					continue; // Skip the remaining processing
				}

				MappedCharacter mappedChar = this.retreiveCharacter(chara);


				// Line feed processing --------
				if (paragraphWidth < (lineWidth + mappedChar.getAdvance())) {
					// With paragraphWidth 100, lineWidth 95 and an advance of 8, the total of 103
					// is over 100, so the buffered line is drawn and this glyph starts the next
					// line.
					DrawPoint tmpDrawPoint = align.calcDrawPoint(
							paragraphWidth, lineWidth, drawPoint);
					this.drawString(lineBuffer, tmpDrawPoint.dstX,
							tmpDrawPoint.dstY, tmpDrawPoint.dstZ);
					lineBuffer = "";lineWidth = 0;

					drawPoint.dstY -= this.getLineHeight();
				}

				// insert string -------
				lineBuffer = lineBuffer + String.valueOf(chara);		// 文字列バッファに追加
				lineWidth = lineWidth + mappedChar.getAdvance();	// 行の幅を更新

			}

			// 残文字列の表示 ------
			if (!LwjgFontUtil.isEmpty(lineBuffer)) {
				DrawPoint tmpDrawPoint = align.calcDrawPoint(paragraphWidth, lineWidth, drawPoint);
				this.drawString(lineBuffer, tmpDrawPoint.dstX,
						tmpDrawPoint.dstY, tmpDrawPoint.dstZ);
			}
		}

	}

	/**
	 * Adds up glyph advances with the same NotMatchedSign fallback used for drawing; line feeds
	 * and carriage returns are measured as glyphs too.
	 */
	public final int stringWidth(String string) {

		int width = 0;
		if (!LwjgFontUtil.isEmpty(string)) {
			for (int i = 0; i < string.length(); i++) {
				char chara = string.charAt(i);
				MappedCharacter mappedChar = this.getMappedCharacter(chara);
				// Mapped character is substituted when there is no corresponding character
				if (mappedChar == null) {
					mappedChar = this
							.getMappedCharacter(BuiltinCharacter.NotMatchedSign
									.getCharacter());
				}
				width = width + mappedChar.getAdvance();
			}
		}

		return width;
	}

	public final int stringWidth(char chara) {
		return stringWidth(String.valueOf(chara));
	}

	public final MappedCharacter getMappedCharacter(char chara) {
		return this.getFontMap().getMappedCharacter(chara);
	}

	private String getImagePath(int index) {
		return this.getFontMap().getImageFile(index);
	}

	protected abstract FontMap getFontMap();

    /**
     * Leaves alpha unchanged; the stored color is applied to each glyph when it is drawn.
     */
    public final void setColor(float red, float green, float blue){
        this.red   = red;
        this.green = green;
        this.blue = blue;
    }

	public final void setColor(float red, float green, float blue, float alpha){
		this.red   = red;
		this.green = green;
		this.blue  = blue;
		this.alpha = alpha;
	}

	public final void setAlpha(float alpha){
		this.alpha = alpha;
	}

	public int getLineHeight() {
		return lineHeight;
	}

	/**
	 * Changes the line spacing used by drawString and drawParagraph until resetLineHeight brings
	 * back the subclass default.
	 */
	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	protected abstract int getDefaultLineHeight();

	/**
	 *Initialize line feed height
	 */
	public void resetLineHeight() {
		this.lineHeight = this.getDefaultLineHeight();
	}

	static class DrawPoint {
		private float dstX;
		private float dstY;
		private float dstZ;

		private DrawPoint(float x, float y, float z){
			dstX = x;
			dstY = y;
			dstZ = z;
		}
	}
}
