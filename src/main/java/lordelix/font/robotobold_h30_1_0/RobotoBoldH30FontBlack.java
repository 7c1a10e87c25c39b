/*
 * Uses the Roboto Bold H30 glyph sheet and sets the inherited color to black.
 */
package lordelix.font.robotobold_h30_1_0;

import lordelix.font.lwjgfont.abstractH30Font;

/**
 * Black Roboto Bold H30 font.
 */
public class RobotoBoldH30FontBlack	extends abstractH30Font {

	public RobotoBoldH30FontBlack() {
		super("RobotoBoldH30Font_0.png");
		setColor(0,0,0);
	}

}
