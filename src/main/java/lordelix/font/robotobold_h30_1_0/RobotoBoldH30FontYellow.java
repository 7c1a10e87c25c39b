/*
 * Uses the same Roboto Bold H30 glyph sheet and tints it yellow-orange through the inherited
 * setColor.
 */
package lordelix.font.robotobold_h30_1_0;

import lordelix.font.lwjgfont.abstractH30Font;

/**
 * Yellow Roboto Bold H30 font.
 */
public class RobotoBoldH30FontYellow extends abstractH30Font {

	public RobotoBoldH30FontYellow() {
		super("RobotoBoldH30Font_0.png");
		setColor(1.0f,0.73f,0f);
	}
}
