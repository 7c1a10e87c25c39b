package lordelix.font.robotobold_h30_1_0;

import lordelix.font.lwjgfont.abstractH30Font;

/**
 * White Roboto Bold H30 font.
 */
public class RobotoBoldH30FontWhite	extends abstractH30Font {

	public RobotoBoldH30FontWhite() {
		// No tint is set, so the default 1,1,1 keeps the texture colours.
		super("RobotoBoldH30Font_0.png");
	}

}
